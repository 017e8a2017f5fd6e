package ui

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
 * The people picker's callbacks of its people rows: accepting a request and tapping the avatar both select the person;
 * deleting declines the request.
 */
class UserActionCallbacks(
    onSelect: (UserModel) -> Unit,
    onAvatarSelect: (UserModel) -> Unit,
    onDecline: (UserModel) -> Unit,
) : InvitationAdapter<UserModel>(onSelect, onDecline, onAvatarSelect)
