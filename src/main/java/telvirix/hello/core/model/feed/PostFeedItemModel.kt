package telvirix.hello.core.model.feed

import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.thread.SimpleThreadModel
import telvirix.hello.core.model.user.UserModel
import time.PostTimestamp

/** A published post in a feed: its thread, author, caption, media, reactions and comment previews. */
data class PostFeedItemModel(
    override val id: Long,
    override val guid: String,
    val thread: SimpleThreadModel?,
    val author: UserModel,
    val created: PostTimestamp?,
    val captionChunks: List<BaseCaptionChunk>?,
    val media: List<PostMediaModel>,
    val impressions: ReactionSummaryModel,
    val comments: CommentSummaryModel,
    val isHidden: Boolean,
    override val slice: List<BaseFeedItemModel>? = null
) : BaseContentFeedItemModel() {
    override val type: FeedItemType
        get() = FeedItemType.POST

    /** The id comments and reactions hang on: the post's own id. */
    val contentId: Long get() = id
}
