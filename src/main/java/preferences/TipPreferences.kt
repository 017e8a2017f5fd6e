package preferences

import android.content.Context

/** One-time tips: the locked-thread tip shows until it is dismissed. */
class TipPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("tip_preferences", Context.MODE_PRIVATE)

    fun isLockedThreadTipEnabled(): Boolean = prefs.getBoolean("locked_thread_tip_enabled", true)

    fun setLockedThreadTipEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("locked_thread_tip_enabled", enabled).apply()
    }
}
