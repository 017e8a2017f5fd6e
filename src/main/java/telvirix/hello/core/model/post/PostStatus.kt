package telvirix.hello.core.model.post

/** Where the server stands with a created post. */
enum class PostStatus {
    PROCESSING,
    OK,
    ERROR
}
