package telvirix.hello.core.model.post

/** The id the server gave a created post. */
data class PostCreateResponseModel(
    val id: Long
)
