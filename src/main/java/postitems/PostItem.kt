package postitems

import sections.ListItem
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.content.caption.LinkCaptionChunk
import telvirix.hello.core.model.content.caption.MentionCaptionChunk
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.feed.MediaType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.feed.PostMediaModel
import telvirix.hello.core.model.feed.ReactionSummaryModel
import telvirix.hello.core.model.thread.SimpleThreadModel
import telvirix.hello.core.model.user.ProfileModel
import time.PostTimestamp

/**
 * A post row of a feed. isVideoEnabled says whether its videos play by themselves; currentProfile marks
 * the signed-in user's own posts. A post that shares another one holds that post as parentItem: the row
 * then shows the shared post under the sharer's header.
 */
class PostItem(
    val post: PostFeedItemModel,
    val isVideoEnabled: Boolean,
    val currentProfile: ProfileModel? = null,
    val parentItem: PostItem? = null,
) : ListItem {
    override val id: Long get() = post.id
    val postId: Long get() = post.id
    val guid: String get() = post.guid
    val uuid: String get() = post.guid
    val thread: SimpleThreadModel? get() = post.thread
    val threadId: Long? get() = post.thread?.id
    /** Posts of locked threads are private: they are not shared. */
    val isPrivate: Boolean get() = post.thread?.locked == true
    val isActive: Boolean get() = !isPrivate

    val author: PostAuthor = PostAuthor.from(post.author, post.created, post.captionChunks, post.media, currentProfile?.id)
    val defaultAuthor: Author get() = author.author
    val isOwnPost: Boolean get() = author.isCurrentUser
    /** The author of the shared post, when this post shares one. */
    val postAuthor: PostAuthor? get() = parentItem?.author
    val parentAuthor: PostAuthor? = parentItem?.author
    /** What the signed-in user may do with the post: delete only their own. */
    val permissions: Permissions get() = Permissions(canDelete = isOwnPost)
    val originalPost: PostFeedItemModel? get() = parentItem?.post
    val original: PostFeedItemModel? get() = originalPost
    val repost: PostFeedItemModel? get() = originalPost
    val sharedPost: PostFeedItemModel? get() = originalPost

    val content: List<BaseCaptionChunk>? get() = post.captionChunks
    val caption: List<BaseCaptionChunk>? get() = post.captionChunks
    val headerItems: List<BaseCaptionChunk>? get() = post.captionChunks
    /** The caption as plain text: text and links as written, mentions by name. */
    val text: String
        get() = post.captionChunks.orEmpty().joinToString("") { chunk ->
            when (chunk) {
                is TextCaptionChunk -> chunk.text
                is LinkCaptionChunk -> chunk.text
                is MentionCaptionChunk -> chunk.person.name
                else -> ""
            }
        }

    val media: List<PostMediaModel> get() = post.media
    val images: List<PostMediaModel> get() = post.media
    val attachments: List<PostMediaModel> get() = post.media
    val timestamp: PostTimestamp? get() = post.created
    val createdAt: PostTimestamp? get() = post.created

    /** On the share screen: the caption of the post being shared. */
    val sharedContent: List<BaseCaptionChunk>? get() = post.captionChunks
    /** A post of a private thread is shared within that thread only; others may go to any thread. */
    val canSelectThread: Boolean get() = !isPrivate

    val reactionSummary: ReactionSummaryModel get() = post.impressions
    /** Reactions to a post are sent to the post itself. */
    val reactionKey: Long get() = post.id
    val reactions: Reactions get() = Reactions.from(post.impressions, !isPrivate)

    val comments: List<CommentItem> = post.comments.comments.mapNotNull { CommentItem.fromPreview(it, post.id) }
    val remainingCommentsCount: Int get() = maxOf(0, post.comments.count - comments.size)

    fun hasVideo(): Boolean = post.media.any { it.type == MediaType.VIDEO }

    fun isPlayable(): Boolean = isVideoEnabled && hasVideo()

    /** The id of the first video, which the shared player is pointed at; -1 without a video. */
    fun getVideoSource(): Long = post.media.firstOrNull { it.type == MediaType.VIDEO }?.id ?: -1L

    fun getPlaybackId(): Long = getVideoSource()

    override fun equals(other: Any?) = other is PostItem && other.post == post && other.isVideoEnabled == isVideoEnabled &&
        other.currentProfile?.id == currentProfile?.id && other.parentItem == parentItem

    override fun hashCode() = post.hashCode()

    companion object {
        @JvmStatic
        fun create(post: PostFeedItemModel, isOwnerThread: Boolean, currentProfile: ProfileModel? = null) =
            PostItem(post, isOwnerThread, currentProfile)

        @JvmStatic
        fun fromModel(post: PostFeedItemModel, isVideoEnabled: Boolean, currentProfile: ProfileModel? = null) =
            PostItem(post, isVideoEnabled, currentProfile)

        @JvmStatic
        fun from(post: PostFeedItemModel, isVideoEnabled: Boolean, currentProfile: ProfileModel? = null) =
            PostItem(post, isVideoEnabled, currentProfile)

        @JvmStatic
        fun fromFeedItem(post: PostFeedItemModel, isVideoEnabled: Boolean) = PostItem(post, isVideoEnabled)
    }

    data class Permissions(val canDelete: Boolean)
}
