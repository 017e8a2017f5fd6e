package telvirix.hello.core.model.thread

/** Which thread notifications the user gets. */
data class ThreadPreferencesModel(
    val commentsOnMyPost: Boolean,
    val mention: Boolean,
    val newPosts: Boolean,
    val reactToMyPost: Boolean
)
