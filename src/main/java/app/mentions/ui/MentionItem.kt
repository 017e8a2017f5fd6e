package app.mentions.ui

import postitems.Author
import sections.ListItem
import telvirix.hello.core.model.user.UserModel

/** A person offered (or picked) as a mention: written as '@' + nickname in a post, comment or message. */
data class MentionItem(
    val userId: Long,
    val nickname: String,
    val name: String,
    val image: String?,
    val isOfficial: Boolean = false,
) : ListItem {
    override val id: Long get() = userId

    companion object {
        @JvmStatic
        fun fromUser(user: UserModel) =
            MentionItem(user.id, user.nickname ?: user.name, user.name, user.picture.thumbnailUrl, user.isOfficial)

        /** The author of a comment being replied to (the reply starts with a mention of them). */
        @JvmStatic
        fun fromProfile(author: Author) =
            MentionItem(author.id, author.nickname ?: author.name, author.name, author.avatar, author.isOfficial)
    }
}
