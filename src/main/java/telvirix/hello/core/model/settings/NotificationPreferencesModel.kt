package telvirix.hello.core.model.settings

/** The user's notification switches: e-mail and push for friend requests and threads, push for messages. */
data class NotificationPreferencesModel(
    val emailFriendRequests: Boolean,
    val emailAddedToThread: Boolean,
    val friendRequests: Boolean,
    val addedToThread: Boolean,
    val messages: Boolean
) {
    /** True when the push switches are the same, whatever the e-mail ones. */
    fun equalsIgnoreEmail(other: NotificationPreferencesModel): Boolean =
        friendRequests == other.friendRequests && addedToThread == other.addedToThread && messages == other.messages

    companion object {
        /** Every switch set to the same value. */
        @JvmStatic
        fun create(enabled: Boolean) = NotificationPreferencesModel(enabled, enabled, enabled, enabled, enabled)
    }
}
