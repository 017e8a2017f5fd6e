/*
 * GIF content with full and preview URLs, both nullable; type is always GIF and copyBase copies
 * through the data class.
 */
package telvirix.hello.core.model.content

import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.ReactionSummaryModel
import time.PostTimestamp

/** A GIF with its caption. */
data class GifContentModel(
    override val id: Long,
    val url: String?,
    val previewUrl: String?,
    override val captionChunks: List<BaseCaptionChunk>?,
    override val reactionSummary: ReactionSummaryModel,
    override val creationDate: PostTimestamp,
    override val modificationDate: PostTimestamp?
) : BaseContentModel() {
    override val type: ContentType
        get() = ContentType.GIF

    /**
     * Only captionChunks and reactionSummary change; url, previewUrl, id and dates carry over
     * unchanged.
     */
    override fun copyBase(captionChunks: List<BaseCaptionChunk>?, reactionSummary: ReactionSummaryModel) =
        copy(captionChunks = captionChunks, reactionSummary = reactionSummary)
}
