package postitems

import telvirix.hello.core.model.user.UserModel

/** The person a post or comment row names: id, display name, avatar and the official badge. */
data class Author(
    val id: Long,
    val name: String,
    val firstName: String,
    val avatar: String?,
    val isOfficial: Boolean,
    /** The signed-in user wrote it. */
    val isOwnProfile: Boolean = false,
    /** The name a mention of this person writes after '@'. */
    val nickname: String? = null,
) {
    val avatarUrl: String? get() = avatar
    val userId: Long get() = id

    companion object {
        @JvmStatic
        fun from(user: UserModel, currentUserId: Long? = null) =
            Author(user.id, user.name, user.firstName, user.picture.thumbnailUrl, user.isOfficial, user.id == currentUserId, user.nickname)
    }
}
