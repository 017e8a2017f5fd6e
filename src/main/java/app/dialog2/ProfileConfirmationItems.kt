/*
 * Builds a profile confirmation dialog and handles its answer. createItems emits one
 * ConfirmationEvent with the profile's avatar and full name, a message formatted with the first
 * name, a confirm PrimaryEvent and a back BackEvent. When handleEvent later receives the
 * PrimaryEvent, it passes userId and the profile's id to the repository's updateThread.
 */
package app.dialog2

import app.resources.R
import app.thread.presenter.ConfirmationDialogRepository
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import telvirix.hello.core.model.user.ProfileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import avatars.AvatarItem as ProfileItem
import sections.ListItem

class ProfileConfirmationItems(
    private val userId: Long,
    private val profile: ProfileModel,
    private val commonConfirmationDialogRepository: ConfirmationDialogRepository
): ActionHandler {

    private suspend fun confirmDialog() {
        commonConfirmationDialogRepository.updateThread(userId, profile.id)
    }

    override suspend fun handleEvent(event: ActionEvent) {
        when(event) {
            is ActionEvent.PrimaryEvent -> confirmDialog()
            else -> Unit
        }
    }

    override fun createItems(): Flow<ConfirmationEvent> {
        return flow {
            val items = mutableListOf<ListItem>()
            items += ProfileItem(profile.image, profile.fullName)
            // The spread operator passes the first name as the single format argument of the
            // message string resource.
            items += ButtonItem(text = R.string.profile_confirmation_message, args = *arrayOf(profile.firstName))
            items += ActionEvent.PrimaryEvent(title = R.string.profile_confirmation_confirm)
            items += ActionEvent.BackEvent(R.string.profile_confirmation_back)
            emit(ConfirmationEvent(items))
        }
    }
}
