package preferences

import android.content.Context

/**
 * The people picker's first-time hint: while it is on, a first pick shows the hint instead of
 * acting; the picker turns it off once shown (SharedPreferences "people_picker_preferences").
 */
open class PeoplePickerPreferences(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("people_picker_preferences", Context.MODE_PRIVATE)

    var isHintEnabled: Boolean
        get() = prefs.getBoolean("hint_enabled", true)
        set(value) = prefs.edit().putBoolean("hint_enabled", value).apply()

    /** The onboarding picker's name for [isHintEnabled]. */
    fun isTooltipEnabled(): Boolean = isHintEnabled

    /** The thread picker's name for [isHintEnabled]. */
    fun isEnabled(): Boolean = isHintEnabled
}
