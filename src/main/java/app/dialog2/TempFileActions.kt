/*
 * Offers to discard a temporary file at filePath. On the primary action it may delete the file and
 * then navigates back, while back events do nothing. createItems emits the title, description and
 * the two actions once.
 */
package app.dialog2

import app.resources.StringResources
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import confirmation.TextItem
import telvirix.hello.core.ui.navigation.AppRouter
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import providers.ResourceProvider
import sections.ListItem

class TempFileActions(
    private val filePath: String,
    val resourceProvider: ResourceProvider,
) : ActionHandler {
    override suspend fun handle(event: ActionEvent) {
        if (event is ActionEvent.PrimaryEvent) {
            // The prefix check applies to the file's name. Other files are kept, but the screen
            // still goes back.
            if (File(filePath).name.startsWith("tmp_") || File(filePath).name.startsWith("camera_tmp_")) {
                File(filePath).delete()
            }
            AppRouter.back(true)
        }
        if (event is ActionEvent.BackEvent) {

        }
    }

    override fun createItems(): Flow<ConfirmationEvent> = flow {
        val items = mutableListOf<ListItem>()
        items.add(TextItem(resourceProvider.getString(StringResources.tempFileTitle)))
        items.add(ButtonItem(StringResources.tempFileDescription))
        items.add(ActionEvent.PrimaryEvent(StringResources.discardLabel))
        items.add(ActionEvent.BackEvent(StringResources.dismissLabel))
        emit(ConfirmationEvent(items))
    }
}
