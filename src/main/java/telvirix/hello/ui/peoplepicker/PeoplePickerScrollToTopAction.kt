/*
 * Calls m1 with 0 on both picked lists, the normal one first and then the overlay.
 */
package telvirix.hello.ui.peoplepicker

class PeoplePickerScrollToTopAction(
    private val fragment: PeoplePickerFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.binding.pickedRecyclerView.m1(0)
        fragment.binding.pickedOverlayRecyclerView.m1(0)
    }
}
