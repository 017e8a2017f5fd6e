package postitems

import telvirix.hello.core.model.user.ProfileModel
import sections.ListItem
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.CommentPreviewModel
import telvirix.hello.core.model.feed.PostMediaModel
import telvirix.hello.core.model.feed.ReactionSummaryModel
import time.PostTimestamp

/**
 * A comment row (under a post in the feed, or in a post's comments at its reply depth). contentId is
 * what reactions are sent to; a comment whose status is not 0 is no longer visible and shows as deleted.
 */
class CommentItem(
    override val id: Long,
    val guid: String,
    val postId: Long,
    val contentId: Long,
    val depth: Int,
    val author: Author,
    val caption: List<BaseCaptionChunk>?,
    val media: List<PostMediaModel>?,
    val reactionSummary: ReactionSummaryModel,
    val createdAt: PostTimestamp?,
    val status: Int = 0,
    val isPinned: Boolean = false,
    val isHighlighted: Boolean = false,
    val isHidden: Boolean = false,
    val isAuthorBlocked: Boolean = false,
    /** Its replies (the comment model's slice); the comments list's remove animation shrinks only comments without any. */
    val commentCount: Int = 0,
) : ListItem {
    val uuid: String get() = guid
    val commentId: String get() = guid
    /** 0 for a comment on the post, more for a reply. */
    val kind: Int get() = depth
    val reactionKey: Long get() = contentId
    val authorId: Long get() = author.id
    val reactions: Reactions get() = Reactions.from(reactionSummary, false)
    val isDeleted: Boolean get() = status != 0
    val timestamp: PostTimestamp? get() = createdAt

    override fun equals(other: Any?) = other is CommentItem && other.id == id && other.guid == guid && other.postId == postId &&
        other.depth == depth && other.author == author && other.caption == caption && other.media == media &&
        other.reactionSummary == reactionSummary && other.status == status && other.isPinned == isPinned &&
        other.isHighlighted == isHighlighted && other.isHidden == isHidden

    override fun hashCode() = id.hashCode()

    companion object {
        /** A comment of a post's comments screen, at the given reply level. */
        @JvmStatic
        fun create(model: CommentFeedItemModel, postId: Long, level: Int, profile: ProfileModel, isHighlighted: Boolean) = CommentItem(
            model.id, model.guid, postId, model.content.id, level, Author.from(model.author, profile.id), model.content.captionChunks,
            model.media, model.content.reactionSummary, model.content.creationDate, model.status, model.isPinned, isHighlighted,
            commentCount = model.slice?.size ?: 0,
        )

        /** One of the few comments shown under a post in the feed; null for a preview that names no author. */
        @JvmStatic
        fun fromPreview(preview: CommentPreviewModel, postId: Long) = preview.author?.let { author ->
            CommentItem(preview.id, preview.guid, postId, preview.id, 0, Author.from(author), preview.captionChunks, null, preview.reactions, preview.created)
        }
    }
}
