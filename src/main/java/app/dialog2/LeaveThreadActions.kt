/*
 * Asks the user to confirm leaving a thread whose title is shown. On the primary action it tells
 * the shared repository to leave the thread by threadId. createItems emits the content once, and
 * back events are received but change nothing.
 */
package app.dialog2

import app.resources.StringResources
import app.thread.presenter.ConfirmationDialogRepository
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import confirmation.StyledTextItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import providers.ResourceProvider
import sections.ListItem

class LeaveThreadActions(
    private val threadId: Long,
    private val threadTitle: String,
    private val resourceProvider: ResourceProvider,
    private val commonConfirmationDialogRepository: ConfirmationDialogRepository,
) : ActionHandler {
    override suspend fun handle(event: ActionEvent) {
        if (event is ActionEvent.PrimaryEvent) {
            commonConfirmationDialogRepository.leaveThread(threadId)
        }
        if (event is ActionEvent.BackEvent) {

        }
    }

    override fun createItems(): Flow<ConfirmationEvent> = flow {
        val items = mutableListOf<ListItem>()
        // The title is formatted with threadTitle while the repository call uses threadId, so both
        // must describe the same thread.
        items.add(
            StyledTextItem(
                resourceProvider.getString(
                    StringResources.leaveThreadTitle, threadTitle
                ),
                2
            )
        )
        // The description and button labels stay resource ids, and only the title is resolved
        // here.
        items.add(ButtonItem(StringResources.leaveThreadDescription))
        items.add(ActionEvent.PrimaryEvent(StringResources.leaveThreadConfirm))
        items.add(ActionEvent.BackEvent(StringResources.leaveThreadBackLabel))
        emit(ConfirmationEvent(items))
    }
}
