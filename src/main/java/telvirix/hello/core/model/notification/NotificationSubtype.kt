package telvirix.hello.core.model.notification

/** What a content notification is about. */
enum class NotificationSubtype {
    POST,
    COMMENT
}
