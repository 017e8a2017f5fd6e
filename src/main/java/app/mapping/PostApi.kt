/*
 * Post calls on the post controller. createPost and create both build a PostRequestDto and go
 * through send, which keeps only the new post's id. createPost carries media and the public flag
 * with no repost id. create carries no media and the id of the post being reposted. Reads map the
 * post DTO with toPostModel and the status DTO field by field.
 */
package app.mapping

import com.ellania.core.controller.PostController
import com.ellania.core.controller.dto.PostContentFeedItemResponseDto
import com.ellania.core.controller.dto.PostMediaRequestDto
import com.ellania.core.controller.dto.PostRequestDto
import com.ellania.core.controller.dto.PostStatusResponseDto
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.CreateModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.post.PostCreateResponseModel
import telvirix.hello.core.model.post.PostStatus
import telvirix.hello.core.model.post.PostStatusModel

/** Post calls: create (or repost), fetch, status while the server processes the media, read. */
class PostApi(private val controller: PostController) {

    suspend fun getPost(id: Long): PostFeedItemModel =
        controller.getPostById(id).toPostModel()

    /**
     * fetchPost and fetchPostById make the same call as getPost.
     */
    suspend fun fetchPost(id: Long): PostFeedItemModel = getPost(id)

    suspend fun fetchPostById(postId: Long): PostFeedItemModel = getPost(postId)

    suspend fun deletePost(id: Long) = controller.deletePostById(id)

    suspend fun deleteComment(postId: Long, commentGuid: String) = controller.deleteComment(postId, commentGuid)

    suspend fun pinComment(postId: Long, commentId: Long) = controller.pinComment(postId, commentId)

    suspend fun unpinComment(postId: Long, commentId: Long) = controller.unpinComment(postId, commentId)

    /** Marks the post as seen by the user. */
    suspend fun sync(id: Long) = controller.markPostAsRead(id)

    /**
     * The lifespan and each media type are sent by enum name. A null lifespan or isPublic stays
     * null in the request.
     */
    suspend fun createPost(
        captionChunks: List<BaseCaptionChunk>,
        threadId: Long,
        media: List<CreateModel>,
        isPublic: Boolean? = null,
        lifespan: PendingPostModel.Lifespan? = null
    ): PostCreateResponseModel = send(
        PostRequestDto(threadId, captionChunks.map { it.toCaptionChunkDto() }, media.map { it.toDto() }, isPublic, lifespan?.name, null)
    )

    /** Reposts post repostId into the thread groupId with a new caption. */
    suspend fun create(
        chunk: List<BaseCaptionChunk>,
        groupId: Long,
        repostId: Long,
        contentLifespan: PendingPostModel.Lifespan? = null
    ): PostCreateResponseModel = send(
        PostRequestDto(groupId, chunk.map { it.toCaptionChunkDto() }, emptyList(), null, contentLifespan?.name, repostId)
    )

    suspend fun getPostStatus(id: Long): PostStatusModel {
        val dto = controller.getPostStatus(id)
        // The status is converted by name, so a server status with no PostStatus constant of that
        // name throws IllegalArgumentException; eta is copied as is.
        return PostStatusModel(dto.eta, PostStatus.valueOf(dto.status.name))
    }

    private suspend fun send(request: PostRequestDto) =
        PostCreateResponseModel(controller.createPost(request).id)

    /**
     * Uploaded media is referred to by guid and a link by url. The other field is null, so each
     * request item carries only one of the two.
     */
    private fun CreateModel.toDto() = when (this) {
        is CreateModel.Media -> PostMediaRequestDto(type.name, guid, null)
        is CreateModel.Url -> PostMediaRequestDto(type.name, null, url)
    }
}
