/*
 * Three first-time tooltip flags, each read from SharedPreferences on every access with no cached
 * copy; each reads false until it is set.
 */
package preferences

import android.content.Context

/** Which first-time feed tooltips were already shown (SharedPreferences "tooltip_preferences"). */
class TooltipPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("tooltip_preferences", Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after a set sees the new value.
     */
    var homeFeedTooltipShown: Boolean
        get() = prefs.getBoolean("home_feed_tooltip_shown", false)
        set(value) = prefs.edit().putBoolean("home_feed_tooltip_shown", value).apply()

    var publicThreadTooltipShown: Boolean
        get() = prefs.getBoolean("public_thread_tooltip_shown", false)
        set(value) = prefs.edit().putBoolean("public_thread_tooltip_shown", value).apply()

    var privateThreadTooltipShown: Boolean
        get() = prefs.getBoolean("private_thread_tooltip_shown", false)
        set(value) = prefs.edit().putBoolean("private_thread_tooltip_shown", value).apply()
}
