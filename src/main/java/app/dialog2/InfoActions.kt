/*
 * Shows a fixed information dialog with a title, a padded description and a close action. handle
 * ignores every event, so closing has no side effect here.
 */
package app.dialog2

import app.resources.StringResources
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import confirmation.TextItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import providers.ResourceProvider

class InfoActions(val resourceProvider: ResourceProvider) : ActionHandler {

    override suspend fun handle(event: ActionEvent) {

    }

    /**
     * The list is built inline and emitted once. The close label is passed as a resource id,
     * unlike the title, which is resolved.
     */
    override fun createItems(): Flow<ConfirmationEvent> = flow {
        emit(
            ConfirmationEvent(
                listOf(
                    TextItem(resourceProvider.getString(StringResources.infoTitle)),
                    ButtonItem(StringResources.infoDescription, topPadding = 8f, bottomPadding = 2f),
                    ActionEvent.SecondaryEvent(StringResources.infoCloseLabel)
                )
            )
        )
    }
}
