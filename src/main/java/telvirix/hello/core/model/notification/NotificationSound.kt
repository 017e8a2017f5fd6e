package telvirix.hello.core.model.notification

/** The sounds a notification can ask for; value is the name the server sends. */
enum class NotificationSound(val value: String) {
    DEFAULT("default"),
    MANUAL_POST("manual_post"),
    COMMENT("comment"),
    FRIEND("friend"),
    LIKE("like"),
    MESSAGING("messaging");

    companion object {
        /** The sound with this value (any case), or null for an unknown one. */
        @JvmStatic
        fun from(value: String): NotificationSound? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
    }
}
