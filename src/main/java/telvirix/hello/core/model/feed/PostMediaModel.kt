package telvirix.hello.core.model.feed

/** One media item of a post; only the URL that fits its type is set. */
data class PostMediaModel(
    val type: MediaType,
    val id: Long,
    val photoUrl: String? = null,
    val videoUrl: String? = null,
    val gifUrl: String? = null,
    val url: String? = null,
    val thumbnailUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0
)
