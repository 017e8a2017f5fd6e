/*
 * Builds a ProcessingEvent for userId with default request options and the Idle state, and passes
 * it to f on the events of the search ViewModel that PeoplePickerFragment looks up for the
 * fragment.
 */
package telvirix.hello.ui.peoplepicker

import app.events.ProcessingEvent
import app.people.PeopleProcessingInteractor
import app.people.ProcessingState

internal class ProcessingEventSender(
    private val fragment: PeoplePickerFragment,
    private val userId: Long,
) : () -> Unit {
    override fun invoke() {
        PeoplePickerFragment.getSearchViewModelOf(fragment).events().f(
            ProcessingEvent(
                userId,
                PeopleProcessingInteractor.RequestOptions.Default,
                ProcessingState.Idle
            )
        )
    }
}
