/*
 * Builds a short informational dialog. createItems emits one ConfirmationEvent holding a title
 * looked up through the resource provider, a message, and a single action button sent as a
 * SecondaryEvent. There is no BackEvent item, so that action button is the dialog's only button.
 */
package app.dialog2

import app.resources.R
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import confirmation.TextItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import providers.ResourceProvider
import sections.ListItem

class ResourceDialogItems(
    val resourceProvider: ResourceProvider
) : ActionHandler {

    override suspend fun handleEvent(event: ActionEvent) {
        when(event) {
            is ActionEvent.SecondaryEvent -> {

            }
            else -> Unit
        }
    }

    override fun createItems(): Flow<ConfirmationEvent> {
        return flow {
            val items = mutableListOf<ListItem>()
            items += TextItem(text = resourceProvider.getString(R.string.resource_dialog_title))
            items += ButtonItem(text = R.string.resource_dialog_message)
            items += ActionEvent.SecondaryEvent(title = R.string.resource_dialog_action)
            emit(ConfirmationEvent(items))
        }
    }
}
