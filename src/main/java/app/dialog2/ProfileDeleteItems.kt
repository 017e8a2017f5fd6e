/*
 * Builds the confirmation dialog for deleting a profile and runs the deletion once it is
 * confirmed. createItems emits one ConfirmationEvent made of a header with the formatted title,
 * three icon-and-text info rows, a ThumbnailItem, and then confirm and cancel buttons. A
 * PrimaryEvent passed to handleEvent deletes the profile through the repository and then refreshes
 * notifications. Any other event, including the cancel BackEvent, is ignored.
 */
package app.dialog2

import app.notification.NotificationHandler
import app.resources.R
import app.thread.presenter.ConfirmationDialogRepository
import confirmation.ActionEvent
import confirmation.ConfirmationEvent
import confirmation.ItemPair
import telvirix.hello.core.model.user.ProfileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import avatars.AvatarItem as ProfileItem
import providers.ResourceProvider
import sections.ListItem
import thumbnails.ThumbnailItem

class ProfileDeleteItems(
    private val profile: ProfileModel,
    private val commonConfirmationDialogRepository: ConfirmationDialogRepository,
    private val notificationsRepository: NotificationHandler,
    private val resources: ResourceProvider
): ActionHandler {

    /**
     * Deletes the profile by its id first. Only after that suspend call returns does it ask the
     * notification handler to refresh with a fixed argument, so the refresh never runs before the
     * deletion call completes.
     */
    private suspend fun clearNotifications() {
        commonConfirmationDialogRepository.deleteProfile(profile.id)
        notificationsRepository.refreshThread(-2L)
    }

    override suspend fun handleEvent(event: ActionEvent) {
        when(event) {
            is ActionEvent.PrimaryEvent -> clearNotifications()
            else -> Unit
        }
    }

    override fun createItems(): Flow<ConfirmationEvent> {
        return flow {
            val items = mutableListOf<ListItem>()
            items += ProfileItem(profile.image, resources.getFormattedString(R.string.profile_delete_title, profile.fullName))
            items += ItemPair(R.drawable.ic_profile_delete_info_1, R.string.profile_delete_info_1)
            items += ItemPair(R.drawable.ic_profile_delete_info_2, R.string.profile_delete_info_2)
            items += ItemPair(R.drawable.ic_profile_delete_info_3, R.string.profile_delete_info_3)
            items += ThumbnailItem(26f)
            items += ActionEvent.PrimaryEvent(title = R.string.profile_delete_confirm)
            items += ActionEvent.BackEvent(R.string.cancel)
            emit(ConfirmationEvent(items))
        }
    }
}
