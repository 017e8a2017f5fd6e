/*
 * Builds a leave-screen confirmation as one emitted list of items and reacts to the chosen action.
 * Only the primary action does anything, and it navigates back through AppRouter.
 */
package app.dialog2

import app.resources.StringResources
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import confirmation.TextItem
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import providers.ResourceProvider
import sections.ListItem

class BackActions(val resourceProvider: ResourceProvider) : ActionHandler {
    override suspend fun handle(event: ActionEvent) {
        if (event is ActionEvent.PrimaryEvent) {
            AppRouter.back(true)
        } else if (event is ActionEvent.BackEvent) {

        }
    }

    /**
     * Emits a single ConfirmationEvent and completes. The title is resolved to text here, while
     * the description and both button labels are passed on as resource ids.
     */
    override fun createItems(): Flow<ConfirmationEvent> = flow {
        val items = mutableListOf<ListItem>()
        items.add(TextItem(resourceProvider.getString(StringResources.leaveScreenTitle)))
        items.add(ButtonItem(StringResources.leaveScreenDescription))
        items.add(ActionEvent.PrimaryEvent(StringResources.discardLabel))
        items.add(ActionEvent.BackEvent(StringResources.leaveScreenBackLabel))
        emit(ConfirmationEvent(items))
    }
}
