package telvirix.hello.core.model.post

/** The kinds of media a post being written can carry. */
enum class MediaType {
    PHOTO,
    VIDEO,
    GIF
}
