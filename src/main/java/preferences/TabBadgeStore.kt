package preferences

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the activity tab shows its badge: set when a notification is saved for the activity
 * list, cleared when the tab is opened. Kept on disk so the badge survives a restart.
 */
class TabBadgeStore(context: Context) {

    private val prefs = context.getSharedPreferences("tab_badge_preferences", Context.MODE_PRIVATE)

    private val unread = MutableStateFlow(prefs.getBoolean(KEY_ACTIVITY_UNREAD, false))

    fun getUnreadFlow(): StateFlow<Boolean> = unread.asStateFlow()

    fun isVisible(): Boolean = unread.value

    fun setVisible(visible: Boolean) {
        prefs.edit().putBoolean(KEY_ACTIVITY_UNREAD, visible).apply()
        unread.value = visible
    }

    /** NotificationHandler's form of [setVisible]. */
    fun d(visible: Boolean) = setVisible(visible)

    private companion object {
        const val KEY_ACTIVITY_UNREAD = "activity_unread"
    }
}
