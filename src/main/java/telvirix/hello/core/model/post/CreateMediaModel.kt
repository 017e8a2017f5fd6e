package telvirix.hello.core.model.post

/** Media attached by URL, such as a GIF picked for a comment. */
data class CreateMediaModel(
    val url: String,
    val type: MediaType
)
