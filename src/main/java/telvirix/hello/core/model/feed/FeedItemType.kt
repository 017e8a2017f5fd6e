package telvirix.hello.core.model.feed

/** The kinds of feed items; the name is the "type" the server writes for each item. */
enum class FeedItemType {
    POST,
    COMMENT,
    REACTION,
    CTA
}
