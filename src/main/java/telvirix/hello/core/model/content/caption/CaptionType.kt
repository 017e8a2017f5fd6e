package telvirix.hello.core.model.content.caption

/** The kinds of caption chunks; the name is the "type" the server writes for each chunk. */
enum class CaptionType {
    TEXT,
    LINK,
    MENTION
}
