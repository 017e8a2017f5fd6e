package telvirix.hello.core.model.feed

import telvirix.hello.core.model.content.BaseContentModel
import telvirix.hello.core.model.user.UserModel

/** A comment (or reply) in a feed; slice holds the replies loaded under it. status 0 is a visible comment. */
data class CommentFeedItemModel(
    override val id: Long,
    override val guid: String,
    val author: UserModel,
    val content: BaseContentModel,
    val media: List<PostMediaModel>?,
    val status: Int,
    val isPinned: Boolean = false,
    override val slice: List<BaseFeedItemModel>? = null
) : BaseContentFeedItemModel() {
    override val type: FeedItemType
        get() = FeedItemType.COMMENT
}
