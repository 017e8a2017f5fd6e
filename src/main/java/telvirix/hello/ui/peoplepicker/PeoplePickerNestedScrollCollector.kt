/*
 * Turns nested scrolling on the coordinator on or off from each emitted Int.
 */
package telvirix.hello.ui.peoplepicker

import app.binding.MainPickerBinding
import kotlinx.coroutines.flow.FlowCollector

class PeoplePickerNestedScrollCollector(
    private val binding: MainPickerBinding,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Any nonzero value enables it. For example, 3 or -1 enables it and 0 disables it.
        binding.coordinator.isNestedScrollingEnabled = (value != 0)
    }
}
