package preferences

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * The video autoplay settings (video settings screen): whether videos play by themselves, and
 * whether they do so on mobile data. The feeds observe whether autoplay applies now.
 */
open class AutoplayPreferences(private val context: Context) {

    private val prefs = context.getSharedPreferences("autoplay_preferences", Context.MODE_PRIVATE)

    private val state = MutableStateFlow(Settings(prefs.getBoolean(KEY_AUTOPLAY, true), prefs.getBoolean(KEY_CELLULAR, true)))

    /** The two switches as stored. */
    data class Settings(val autoPlay: Boolean, val cellular: Boolean)

    fun settings(): StateFlow<Settings> = state.asStateFlow()

    fun isAutoPlayEnabled(): Boolean = state.value.autoPlay

    fun isCellularAutoPlayEnabled(): Boolean = state.value.cellular

    fun setAutoPlay(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_AUTOPLAY, enabled).apply()
        state.value = state.value.copy(autoPlay = enabled)
    }

    fun setCellularAutoPlay(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_CELLULAR, enabled).apply()
        state.value = state.value.copy(cellular = enabled)
    }

    /** Whether videos play by themselves now: autoplay on, and not on mobile data unless allowed. */
    fun isEnabled(): Boolean = state.value.let { it.autoPlay && (it.cellular || !onCellular()) }

    /** [isEnabled] at each change of the settings. */
    fun observe(): Flow<Boolean> = state.map { isEnabled() }

    fun observeAutoplay(): Flow<Boolean> = observe()

    fun preferencesFlow(): Flow<Boolean> = observe()

    fun enabledFlow(): Flow<Boolean> = observe()

    private fun onCellular(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    private companion object {
        const val KEY_AUTOPLAY = "autoplay"
        const val KEY_CELLULAR = "cellular_autoplay"
    }
}
