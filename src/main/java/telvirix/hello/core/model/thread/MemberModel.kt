package telvirix.hello.core.model.thread

import telvirix.hello.core.model.media.Picture
import telvirix.hello.core.model.user.PersonRelationStatus

/** A thread member with their role and how they stand to the current user. */
data class MemberModel(
    val id: Long,
    val name: String,
    val nickname: String?,
    val picture: Picture?,
    val manageOptions: MemberManageOptions,
    val mutualFriendsCount: Int,
    val role: String?,
    val isOfficial: Boolean,
    val status: PersonRelationStatus
)
