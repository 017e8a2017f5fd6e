package foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the app is in the foreground: true while at least one of its activities is started.
 * Built once from the Application (AppComponents' UserPreferencesFactory node).
 */
class ForegroundStateProvider(application: Application) : Application.ActivityLifecycleCallbacks {
    private var started = 0
    private val state = MutableStateFlow(false)

    /** The foreground state as it changes (a flow of distinct values; isForeground() reads it now). */
    val foreground: Flow<Boolean> get() = state

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun isForeground(): Boolean = state.value

    /** The form NotificationHandler calls. */
    fun e(): Boolean = isForeground()

    override fun onActivityStarted(activity: Activity) {
        started++
        state.value = true
    }

    override fun onActivityStopped(activity: Activity) {
        started = maxOf(0, started - 1)
        if (started == 0) state.value = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
