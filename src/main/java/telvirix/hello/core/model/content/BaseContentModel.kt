package telvirix.hello.core.model.content

import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.ReactionSummaryModel
import time.PostTimestamp

/**
 * Content of a comment, message or reaction: its caption and reactions. copyBase copies the
 * shared fields whatever the concrete type.
 */
abstract class BaseContentModel {
    abstract val id: Long
    abstract val type: ContentType
    abstract val captionChunks: List<BaseCaptionChunk>?
    abstract val reactionSummary: ReactionSummaryModel
    abstract val creationDate: PostTimestamp
    abstract val modificationDate: PostTimestamp?

    abstract fun copyBase(
        captionChunks: List<BaseCaptionChunk>? = this.captionChunks,
        reactionSummary: ReactionSummaryModel = this.reactionSummary
    ): BaseContentModel
}
