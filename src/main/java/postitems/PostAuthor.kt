package postitems

import app.user.UserItem
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.PostMediaModel
import telvirix.hello.core.model.user.UserModel
import time.PostTimestamp

/**
 * The author block of a post row: who wrote it (as a user row and as plain fields), when, its caption and
 * media. isCurrentUser marks the signed-in user's own posts; a hidden author's caption is not shown.
 */
class PostAuthor(
    val author: Author,
    val user: UserItem?,
    val date: PostTimestamp?,
    val captions: List<BaseCaptionChunk>?,
    val images: List<PostMediaModel>?,
    val isCurrentUser: Boolean,
    val isHidden: Boolean = false,
    val isBlocked: Boolean = false,
) {
    val id: Long get() = author.id
    val name: String get() = author.name
    val firstName: String get() = author.firstName
    val avatar: String? get() = author.avatar
    val avatarUrl: String? get() = author.avatar
    val isOfficial: Boolean get() = author.isOfficial
    val displayName: String get() = author.name
    /** Official accounts carry the verified mark. */
    val isVerified: Boolean get() = author.isOfficial
    val media: List<PostMediaModel>? get() = images
    /** A hidden author's media is not shown either (FeedItemHelper.filterThreadMedia). */
    val isMediaHidden: Boolean get() = isHidden

    /** Rows are drawn for authors that are neither hidden nor blocked. */
    val isAvailable: Boolean get() = !isHidden && !isBlocked

    companion object {
        @JvmStatic
        fun from(user: UserModel, date: PostTimestamp?, captions: List<BaseCaptionChunk>?, media: List<PostMediaModel>?, currentUserId: Long?) =
            PostAuthor(Author.from(user), Users.of(user), date, captions, media, user.id == currentUserId)
    }
}
