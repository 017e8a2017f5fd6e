/*
 * Filters an upstream Int flow by the overlay header's enabled state.
 */
package telvirix.hello.ui.peoplepicker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PeoplePickerVisibilityFlow(
    private val upstream: Flow<Int>,
    private val fragment: PeoplePickerFragment,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call wraps its own collector, so the enabled check applies to every value
        // as it is emitted.
        upstream.collect(
            PeoplePickerVisibilityCollector(collector, fragment)
        )
    }
}
