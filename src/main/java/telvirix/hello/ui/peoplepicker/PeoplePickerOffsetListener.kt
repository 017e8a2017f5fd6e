/*
 * Passes each float offset unchanged to the fragment's showHintBubble.
 */
package telvirix.hello.ui.peoplepicker

class PeoplePickerOffsetListener(
    private val fragment: PeoplePickerFragment,
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        fragment.showHintBubble(p1)
    }
}
