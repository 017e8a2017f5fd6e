/*
 * Handles picking an item by its index. It clears the search, hands the index to the view model,
 * then hides the keyboard.
 */
package telvirix.hello.ui.peoplepicker

import app.binding.MainPickerBinding
import util.hideKeyboard

class PeoplePickerItemSelectListener2(
    private val binding: MainPickerBinding,
    private val fragment: PeoplePickerFragment,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // The query is cleared before selectItem runs, so the old search text is gone by the time
        // the selection is applied.
        binding.searchView.clearQuery()
        fragment.pickerViewModel.selectItem(p1)
        fragment.hideKeyboard()
    }
}
