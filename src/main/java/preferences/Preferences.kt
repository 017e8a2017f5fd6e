package preferences

import android.content.Context

/** The app's general settings store (SharedPreferences "app_preferences"). */
class Preferences(context: Context) {
    val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
}
