package telvirix.hello.core.model.media

/** A GIF from the GIF search, with its preview and size. */
data class GifModel(
    val id: String,
    val url: String,
    val previewUrl: String,
    val width: Int,
    val height: Int
)
