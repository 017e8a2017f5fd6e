package telvirix.hello.core.model.auth

import telvirix.hello.core.model.media.Picture
import telvirix.hello.core.model.user.InvitationAuthorizedUserModel

/** An invitation opened from its token: who sent it and the thread it leads to. */
data class AuthorizedInvitationModel(
    val token: String,
    val threadTitle: String?,
    val threadId: Long?,
    val sender: InvitationAuthorizedUserModel,
    val threadCover: Picture?,
    val threadDetails: String?,
    val isFriendshipOnly: Boolean,
    val isThreadMember: Boolean,
    val signupNickname: String?
) {
    /** The sender's picture and short name, as the splash shows them. */
    val picture: String? get() = sender.picture
    val senderName: String get() = sender.shortFirstName()
}
