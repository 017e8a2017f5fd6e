/*
 * Forwards values to the wrapped collector only while the overlay header is enabled.
 */
package telvirix.hello.ui.peoplepicker

import kotlinx.coroutines.flow.FlowCollector

class PeoplePickerVisibilityCollector(
    private val collector: FlowCollector<Int>,
    private val fragment: PeoplePickerFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The check runs per value at emission time. Values that arrive while the header is
        // disabled are dropped, not held back.
        if (fragment.binding.overlayHeaderLayout.isEnabled) {
            collector.emit(value)
        }
    }
}
