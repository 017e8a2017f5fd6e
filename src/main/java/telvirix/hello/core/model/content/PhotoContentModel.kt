/*
 * Photo content with a full and a thumbnail URL, both nullable; type is always PHOTO and copyBase
 * copies through the data class.
 */
package telvirix.hello.core.model.content

import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.ReactionSummaryModel
import time.PostTimestamp

/** A photo with its caption. */
data class PhotoContentModel(
    override val id: Long,
    val photoUrl: String?,
    val thumbnailUrl: String?,
    override val captionChunks: List<BaseCaptionChunk>?,
    override val reactionSummary: ReactionSummaryModel,
    override val creationDate: PostTimestamp,
    override val modificationDate: PostTimestamp?
) : BaseContentModel() {
    override val type: ContentType
        get() = ContentType.PHOTO

    /**
     * Only captionChunks and reactionSummary change; photoUrl, thumbnailUrl, id and dates carry
     * over unchanged.
     */
    override fun copyBase(captionChunks: List<BaseCaptionChunk>?, reactionSummary: ReactionSummaryModel) =
        copy(captionChunks = captionChunks, reactionSummary = reactionSummary)
}
