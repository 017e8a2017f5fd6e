package telvirix.hello.core.model.post

/** A post's processing status and the milliseconds the server expects it still needs. */
data class PostStatusModel(
    val eta: Long,
    val status: PostStatus
)
