package app.mapping

import com.ellania.core.controller.CommentController
import com.ellania.core.controller.dto.CommentRequestDto
import com.ellania.core.controller.dto.PostMediaRequestDto
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.post.CreateMediaModel

/** Comments are read through the feed containers; this holds the comment controller for the graph. */
class CommentApi(private val controller: CommentController) {

    /** Posts a comment (or, with isReply, a reply) under the content parentId. */
    suspend fun create(parentId: Long, caption: List<BaseCaptionChunk>, isReply: Boolean, media: List<CreateMediaModel>): CommentFeedItemModel =
        controller.create(
            CommentRequestDto(parentId, caption.map { it.toCaptionChunkDto() }, media.map { PostMediaRequestDto(it.type.name, null, it.url) }, isReply)
        ).toCommentModel()
}
