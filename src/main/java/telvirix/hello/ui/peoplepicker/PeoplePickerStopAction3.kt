/*
 * Asks the picker view model to reload each time it is invoked.
 */
package telvirix.hello.ui.peoplepicker

class PeoplePickerStopAction3(
    private val fragment: PeoplePickerFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.pickerViewModel.reload()
    }
}
