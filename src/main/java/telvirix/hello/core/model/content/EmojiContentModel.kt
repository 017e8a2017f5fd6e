package telvirix.hello.core.model.content

import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.ReactionSummaryModel
import time.PostTimestamp

/** An emoji (a reaction or a sticker message); emoji is the EmojiType name or sticker id. */
data class EmojiContentModel(
    override val id: Long,
    val emoji: String?,
    override val captionChunks: List<BaseCaptionChunk>?,
    override val reactionSummary: ReactionSummaryModel,
    override val creationDate: PostTimestamp,
    override val modificationDate: PostTimestamp?
) : BaseContentModel() {
    override val type: ContentType
        get() = ContentType.EMOJI

    override fun copyBase(captionChunks: List<BaseCaptionChunk>?, reactionSummary: ReactionSummaryModel) =
        copy(captionChunks = captionChunks, reactionSummary = reactionSummary)
}
