package telvirix.hello.core.model.media

/** The media item a shared-element transition opens, by its id and URL. */
data class MediaTransitionItem(
    val id: Long,
    val url: String?
)
