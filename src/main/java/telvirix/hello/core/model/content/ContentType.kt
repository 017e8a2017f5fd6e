package telvirix.hello.core.model.content

/** The kinds of content; the name is the "type" the server writes for each content item. */
enum class ContentType {
    BLANK,
    PHOTO,
    EMOJI,
    GIF
}
