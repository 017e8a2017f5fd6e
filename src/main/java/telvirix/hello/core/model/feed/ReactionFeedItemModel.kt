/*
 * Describes one person's emoji reaction as a content feed item, with its profile and times.
 */
package telvirix.hello.core.model.feed

import telvirix.hello.core.model.content.EmojiContentModel
import telvirix.hello.core.model.user.ReactionProfileModel
import time.PostTimestamp

/** One person's reaction to a piece of content. */
data class ReactionFeedItemModel(
    override val id: Long,
    override val guid: String,
    val creationDate: PostTimestamp,
    val modificationDate: PostTimestamp,
    val content: EmojiContentModel,
    val profile: ReactionProfileModel,
    override val slice: List<BaseFeedItemModel>? = null
) : BaseContentFeedItemModel() {
    /**
     * A body property, so it is fixed at REACTION and takes no part in equals, hashCode or copy.
     */
    override val type: FeedItemType
        get() = FeedItemType.REACTION
}
