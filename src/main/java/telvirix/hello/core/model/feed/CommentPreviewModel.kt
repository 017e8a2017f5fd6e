package telvirix.hello.core.model.feed

import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.user.UserModel
import time.PostTimestamp

/** A comment shown under a post in the feed. */
data class CommentPreviewModel(
    val id: Long,
    val guid: String,
    val author: UserModel?,
    val captionChunks: List<BaseCaptionChunk>?,
    val reactions: ReactionSummaryModel,
    val created: PostTimestamp?
)
