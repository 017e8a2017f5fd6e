package postitems

import telvirix.hello.core.model.user.UserModel

/** The person a post or comment row names: id, display name, avatar and the official badge. */
data class Author(
    val id: Long,
    val name: String,
    val firstName: String,
    val avatar: String?,
    val isOfficial: Boolean,
) {
    val avatarUrl: String? get() = avatar

    companion object {
        @JvmStatic
        fun from(user: UserModel) = Author(user.id, user.name, user.firstName, user.picture.thumbnailUrl, user.isOfficial)
    }
}
