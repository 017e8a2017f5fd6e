package telvirix.hello.core.model.notification

/** The push and activity types the app handles; value is the name the server sends. */
enum class NotificationType(val value: String) {
    CONTENT_COMMENT("CONTENT_COMMENT"),
    CONTENT_MENTION("CONTENT_MENTION"),
    CONTENT_REACTION("CONTENT_REACTION"),
    FRIEND_CONFIRM("FRIEND_CONFIRM"),
    FRIEND_REQUEST("FRIEND_REQUEST"),
    FRIEND_UNFRIENDED("FRIEND_UNFRIENDED"),
    INVITEE_JOINED_THREAD("INVITEE_JOINED_THREAD"),
    MESSAGE_ADDED("MESSAGE_ADDED"),
    PINNED_THREADS_UPDATED("PINNED_THREADS_UPDATED"),
    POST_ADDED("POST_ADDED"),
    POST_REACTION("POST_REACTION"),
    THREAD_BLOCKED("THREAD_BLOCKED"),
    THREAD_DELETED("THREAD_DELETED"),
    THREAD_JOINED("THREAD_JOINED"),
    THREAD_LEFT("THREAD_LEFT"),
    THREAD_PRIVACY_CHANGED("THREAD_PRIVACY_CHANGED"),
    THREAD_RENAMED("THREAD_RENAMED");

    /** Shown to the user (in-app banner or system notification): what others did that concerns the user. */
    val show: Boolean
        get() = this in setOf(CONTENT_COMMENT, CONTENT_MENTION, CONTENT_REACTION, FRIEND_CONFIRM, FRIEND_REQUEST,
            INVITEE_JOINED_THREAD, MESSAGE_ADDED, POST_ADDED, POST_REACTION)

    /** Kept in the activity tab (its badge lights up): reactions, comments, mentions and friendship news. */
    val savedInActivity: Boolean
        get() = this in setOf(CONTENT_COMMENT, CONTENT_MENTION, CONTENT_REACTION, FRIEND_CONFIRM, FRIEND_REQUEST,
            INVITEE_JOINED_THREAD, POST_REACTION)

    companion object {
        /** The type with this value, or null for a type the app does not know. */
        @JvmStatic
        fun from(value: String): NotificationType? = entries.firstOrNull { it.value == value }
    }
}
