/*
 * Holds the selected backend environment for the whole process and reads it from private shared
 * preferences. init must run before loadEnvironment, because prefs is lateinit and reading it
 * earlier throws. environmentFlow starts as Dev and receives the stored environment only once the
 * coroutine launched by init runs. A stored name that matches none of the predefined environments
 * becomes a Custom environment built from the other stored hosts and key.
 */
package app.environment

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object EnvironmentManager {
    /** Java callers' form (EnvironmentManager.instance). */
    @JvmField val instance: EnvironmentManager = this
    private lateinit var prefs: SharedPreferences
    private val scope = MainScope()
    private val environmentFlow = MutableStateFlow<Environment>(Environment.Dev)


    fun init(context: Context) {
        prefs = context.getSharedPreferences("Environment_prefs", Context.MODE_PRIVATE)
        // MainScope dispatches this emission to the main thread, so readers of environmentFlow
        // right after init may still see Dev.
        scope.launch {
            environmentFlow.emit( loadEnvironment() )
        }
    }

    fun loadEnvironment(): Environment {
        // Reads the name stored under env_name, using "PROD" when nothing is stored, and compares
        // it with the names of the three predefined environments.
        return when (val name =prefs.getString("env_name", "PROD")!!) {
            Environment.Prod.name -> Environment.Prod
            Environment.Staging.name -> Environment.Staging
            Environment.Dev.name -> Environment.Dev
            // Any other stored name is a custom environment; missing values fall back to staging
            else -> Environment.Custom(
                name =name,
                httpHost =prefs.getString("http_host", Environment.Staging.httpHost)!!,
                messengerHost =prefs.getString("messenger_host", Environment.Staging.messengerHost)!!,
                adjustKey =prefs.getString("key_adjust_environment", Environment.Staging.adjustKey)!!
            )
        }
    }

}
