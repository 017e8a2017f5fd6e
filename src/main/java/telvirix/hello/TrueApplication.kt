package telvirix.hello

import android.app.Application
import app.di3.AppContainer
import app.environment.EnvironmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The Application (declared in the manifest): chooses the server environment first, then builds the
 * root graph. Owns the app-wide coroutine scope, under the names its callers use.
 */
class TrueApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Before anything reads a host (app.di.AppModule reads the environment when the clients are built).
        EnvironmentManager.init(this)
        AppContainer.init(this)
        // The video players' shared cache, network and bandwidth meter.
        video.player.PlayerManager.INSTANCE.init(this, java.io.File(cacheDir, "video"))
        // Session analytics follow the app's foreground state for the life of the process.
        AppContainer.appComponent.profileLiveAnalytics
    }

    /**
     * The realtime session (connected while the app is in front and signed in), started once, with the
     * first screen: its client takes the messenger host from the server setting when it is built.
     */
    val realtime by lazy { AppContainer.appComponent.profileSyncManager.apply { restartObservation() } }

    /** The app state the navigation store and the image resizer read (telvirix AppModule). */
    fun getStateStore(): Application = this

    companion object {
        /** Lives as long as the process; one failed child does not cancel the others. */
        @JvmStatic
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        val applicationScope: CoroutineScope get() = scope
        fun applicationScope(): CoroutineScope = scope
        val appScope: CoroutineScope get() = scope
        fun appScope(): CoroutineScope = scope
    }
}
