/*
 * Caption-only content whose type is always BLANK; copyBase builds a new instance through the data
 * class copy.
 */
package telvirix.hello.core.model.content

import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.ReactionSummaryModel
import time.PostTimestamp

/** Text-only content: just the caption. */
data class BlankContentModel(
    override val id: Long,
    override val captionChunks: List<BaseCaptionChunk>?,
    override val reactionSummary: ReactionSummaryModel,
    override val creationDate: PostTimestamp,
    override val modificationDate: PostTimestamp?
) : BaseContentModel() {
    override val type: ContentType
        get() = ContentType.BLANK

    /**
     * Keeps id and dates, replaces only caption and reactions, so BaseContentModel callers keep
     * the concrete type.
     */
    override fun copyBase(captionChunks: List<BaseCaptionChunk>?, reactionSummary: ReactionSummaryModel) =
        copy(captionChunks = captionChunks, reactionSummary = reactionSummary)
}
