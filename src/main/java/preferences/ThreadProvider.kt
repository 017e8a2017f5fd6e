package preferences

import android.content.Context

/** Whether the thread list must be fetched again (set when a push says threads changed). */
class ThreadProvider(context: Context) {
    private val prefs = context.getSharedPreferences("thread_preferences", Context.MODE_PRIVATE)

    fun isRefreshRequired(): Boolean = prefs.getBoolean("refresh_required", false)

    fun setRefreshRequired(required: Boolean) {
        prefs.edit().putBoolean("refresh_required", required).apply()
    }
}
