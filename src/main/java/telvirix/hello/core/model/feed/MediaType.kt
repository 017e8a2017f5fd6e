package telvirix.hello.core.model.feed

/** The kinds of media a published post carries. */
enum class MediaType {
    PHOTO,
    VIDEO,
    GIF,
    URL
}
