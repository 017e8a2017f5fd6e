package ui

import app.user.PendingInviteModel
import user.UserModel

/**
 * What a pending invitation row does when its accept or delete button or its avatar is tapped: each callback gets the
 * row's model (none set: the tap does nothing).
 */
open class InvitationAdapter<T>(
    val onAccept: ((T) -> Unit)?,
    val onDelete: ((T) -> Unit)?,
    val onAvatarClick: ((T) -> Unit)?,
)

/**
 * The people picker's callbacks of its received-request rows (PendingInviteModel, keyed by the sender): accepting a
 * request, tapping the avatar (selects the person), deleting (declines the request). Each gets the row's person.
 */
class UserActionCallbacks(
    onAccept: (UserModel) -> Unit,
    onAvatarSelect: (UserModel) -> Unit,
    onDecline: (UserModel) -> Unit,
) : InvitationAdapter<PendingInviteModel>({ onAccept(it.person()) }, { onDecline(it.person()) }, { onAvatarSelect(it.person()) })

private fun PendingInviteModel.person() = UserModel(id, id, isConnected = true, isPending = false)
