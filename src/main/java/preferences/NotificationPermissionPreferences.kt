package preferences

import android.content.Context

/** Whether the app already asked for the notification permission (asked once, from the feed). */
class NotificationPermissionPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("notification_preferences", Context.MODE_PRIVATE)

    var permissionRequested: Boolean
        get() = prefs.getBoolean("permission_requested", false)
        set(value) = prefs.edit().putBoolean("permission_requested", value).apply()
}
