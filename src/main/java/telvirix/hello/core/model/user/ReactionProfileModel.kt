package telvirix.hello.core.model.user

import telvirix.hello.core.model.media.Picture
import telvirix.hello.core.model.thread.MemberManageOptions

/** The profile part of a reaction: enough to show the person and act on them from the list. */
data class ReactionProfileModel(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val nickname: String?,
    val relationStatus: PersonRelationStatus,
    val picture: Picture,
    val muted: Boolean,
    val hidePosts: Boolean,
    val isOfficial: Boolean?,
    val manageOptions: MemberManageOptions
)
