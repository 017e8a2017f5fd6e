package telvirix.hello.core.model.media

/** A GIF from the GIF search, with its preview, size and the search text that found it. */
data class GifModel(
    val guid: String,
    val url: String,
    val previewUrl: String,
    val width: Int,
    val height: Int,
    val query: String? = null,
    /** The category a trending GIF stands for (the picker's tags). */
    val category: String = ""
)
