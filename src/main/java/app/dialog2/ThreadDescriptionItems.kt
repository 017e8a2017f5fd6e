/*
 * Shows a thread's title and description as a dialog. createItems emits one ConfirmationEvent with
 * a TitleItem, the description as a ButtonItem and a single action button.
 */
package app.dialog2

import app.resources.R
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import confirmation.TitleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sections.ListItem

class ThreadDescriptionItems(
    private val threadTitle: String,
    private val description: String
) : ActionHandler {

    override suspend fun handleEvent(event: ActionEvent) {
    }

    override fun createItems(): Flow<ConfirmationEvent> {
        return flow {
            val items = mutableListOf<ListItem>()
            items += TitleItem(threadTitle, 1)
            // The description string is passed in directly, unlike the other dialogs here, which
            // pass a string resource id.
            items += ButtonItem(description)
            items += ActionEvent.SecondaryEvent(title = R.string.thread_description_action)
            emit(ConfirmationEvent(items))
        }
    }
}
