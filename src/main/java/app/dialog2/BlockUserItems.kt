/*
 * Builds a block-user confirmation dialog and acts on its answer. createItems emits a single
 * ConfirmationEvent with four items in order: a profile header titled with the user's name, a
 * message, a confirm button sent as a SecondaryEvent, and a cancel button sent as a BackEvent.
 * When the tapped event comes back through handleEvent, only SecondaryEvent leads to a call. That
 * call asks the repository to toggle the blocked state of the model's userId.
 */
package app.dialog2

import app.resources.R
import app.thread.presenter.ConfirmationDialogRepository
import blocking.ToggleBlockedUserModel
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import avatars.AvatarItem as ProfileItem
import providers.ResourceProvider
import sections.ListItem

class BlockUserItems constructor(
    private val toggleBlockedUserModel: ToggleBlockedUserModel,
    private val commonConfirmationDialogRepository: ConfirmationDialogRepository,
    private val resources: ResourceProvider,
) : ActionHandler {

    /**
     * Only SecondaryEvent, the confirm button built in createItems, reaches the repository. Back
     * and any other event fall through to Unit, so cancelling leaves the blocked state untouched.
     */
    override suspend fun handleEvent(event: ActionEvent) {
        when (event) {
            is ActionEvent.SecondaryEvent -> commonConfirmationDialogRepository.toggleBlockedUser(
                toggleBlockedUserModel.userId
            )
            else -> Unit
        }
    }

    override fun createItems(): Flow<ConfirmationEvent> {
        return flow {
            val items = mutableListOf<ListItem>()
            items += ProfileItem(
                toggleBlockedUserModel.image,
                resources.getFormattedString(R.string.block_user_title, toggleBlockedUserModel.name)
            )
            items += ButtonItem(text = R.string.block_user_message, topMargin = 0f)
            items += ActionEvent.SecondaryEvent(R.string.block_user_confirm)
            items += ActionEvent.BackEvent(R.string.cancel)
            emit(ConfirmationEvent(items))
        }
    }

}
