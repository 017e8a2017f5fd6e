/*
 * Switches between the normal and overlay picked lists as an emitted Int crosses the fragment's
 * tabWidth.
 */
package telvirix.hello.ui.peoplepicker

import android.view.View
import app.binding.MainPickerBinding
import kotlinx.coroutines.flow.FlowCollector

class PeoplePickerOverlayCollector(
    private val fragment: PeoplePickerFragment,
    private val binding: MainPickerBinding,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val tabWidth = fragment.tabWidth
        // Example with tabWidth 100: a value of 150 with the header not visible takes this branch.
        // The visibility check stops the switch from repeating on every later value above 100.
        if (value > tabWidth && binding.overlayHeaderLayout.visibility != View.VISIBLE) {
            fragment.setTabScrollState(binding.pickedRecyclerView, binding.pickedOverlayRecyclerView)
            fragment.animateBottomBar(true)
        } else if (value < fragment.tabWidth && binding.overlayHeaderLayout.visibility == View.VISIBLE) {
            fragment.setTabScrollState(binding.pickedOverlayRecyclerView, binding.pickedRecyclerView)
            fragment.animateBottomBar(false)
        }
    }
}
