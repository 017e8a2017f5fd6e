/*
 * Shows a block-user confirmation for the user in ToggleBlockedUserModel. On the primary action it
 * asks the shared ConfirmationDialogRepository to block that user by id. createItems emits the
 * content once, and handle reacts to the selected action. Only a primary event changes anything.
 */
package app.dialog2

import app.resources.ResourceIds
import app.resources.StringResources
import app.thread.presenter.ConfirmationDialogRepository
import avatars.AvatarItem
import blocking.ToggleBlockedUserModel
import confirmation.ActionEvent
import confirmation.ConfirmationEvent
import confirmation.ItemPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import providers.ResourceProvider
import sections.ListItem
import thumbnails.ThumbnailItem

class BlockUserActions(
    private val toggleBlockedUserModel: ToggleBlockedUserModel,
    private val commonConfirmationDialogRepository: ConfirmationDialogRepository,
    private val resources: ResourceProvider,
) : ActionHandler {
    override suspend fun handle(event: ActionEvent) {
        if (event is ActionEvent.PrimaryEvent)
            // The id comes from the same model whose name and image fill the header, so the
            // blocked user is the one the dialog shows.
            commonConfirmationDialogRepository.blockUser(toggleBlockedUserModel.userId)
        if (event is ActionEvent.BackEvent) {

        }
    }

    override fun createItems(): Flow<ConfirmationEvent> = flow {
        val items = mutableListOf<ListItem>()
        // The header pairs the user's image with a title formatted with the user's name through
        // the resource provider. The three notes each pair an icon id with a text id.
        items.add(
            AvatarItem(
                toggleBlockedUserModel.image,
                resources.getString(StringResources.blockUserTitle, toggleBlockedUserModel.name)
            )
        )
        items.add(ItemPair(ResourceIds.blockUserFirstNoteIcon, StringResources.blockUserFirstNote))
        items.add(ItemPair(ResourceIds.blockUserSecondNoteIcon, StringResources.blockUserSecondNote))
        items.add(ItemPair(ResourceIds.blockUserThirdNoteIcon, StringResources.blockUserThirdNote))
        items.add(ThumbnailItem(26f))
        items.add(ActionEvent.PrimaryEvent(StringResources.blockUserConfirm))
        items.add(ActionEvent.BackEvent(StringResources.backLabel))
        emit(ConfirmationEvent(items))
    }
}
