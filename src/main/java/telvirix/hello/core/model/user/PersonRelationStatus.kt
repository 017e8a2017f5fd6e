package telvirix.hello.core.model.user

/** How a person stands to the current user; the names match the server's relation_status values. */
enum class PersonRelationStatus {
    NOT_FRIEND,
    FRIEND,
    WAITING,
    REQUIRED,
    MYSELF
}
