/*
 * Confirms removing a user who is shown by profile image and full name. On the primary action it
 * asks the repository to cancel the friend request for profile.id.
 */
package app.dialog2

import app.resources.StringResources
import app.thread.presenter.ConfirmationDialogRepository
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import confirmation.ImageItem
import confirmation.TextItem
import telvirix.hello.core.model.user.ProfileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sections.ListItem

class ProfileActions(
    private val profile: ProfileModel,
    private val commonConfirmationDialogRepository: ConfirmationDialogRepository,
) : ActionHandler {
    override suspend fun handle(event: ActionEvent) {
        if (event is ActionEvent.PrimaryEvent)
            commonConfirmationDialogRepository.cancelFriendRequest(profile.id)
        if (event is ActionEvent.BackEvent) {

        }
    }

    override fun createItems(): Flow<ConfirmationEvent> = flow {
        val items = mutableListOf<ListItem>()
        // Here the header text comes straight from the profile, so no resource provider is needed.
        // The description and labels remain resource ids.
        items.add(ImageItem(profile.image))
        items.add(TextItem(profile.fullName))
        items.add(ButtonItem(StringResources.removeUserDescription))
        items.add(ActionEvent.PrimaryEvent(StringResources.removeUserConfirm))
        items.add(ActionEvent.BackEvent(StringResources.dismissLabel))
        emit(ConfirmationEvent(items))
    }
}
