package telvirix.hello.core.model.thread

/** The server's answer to a friendship change: the thread the app should show next, if any. */
data class ManageFriendshipResponseModel(
    val threadIdToFocus: Long?
)
