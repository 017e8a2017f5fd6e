package database

import android.content.Context
import com.ellania.core.db.AppDatabase
import preferences.Preferences

/** Builds the database API (AppContainer.init). */
object DatabaseApiFactory {
    @JvmStatic
    fun create(context: Context, preferences: Preferences): DatabaseApi = DatabaseApi(AppDatabase.create(context))
}
