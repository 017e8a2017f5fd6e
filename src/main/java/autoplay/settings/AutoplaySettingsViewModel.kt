/*
 * Exposes the two autoplay switches as LiveData and writes changes back to AutoplayPreferences.
 * The state follows the preferences' settings flow after conversion to LiveData, so a write
 * appears once that flow emits it. Each setter stores its own switch and then reports both values
 * to analytics.
 */
package autoplay.settings

import analytics2.SettingsAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.viewmodel.BaseViewModel
import preferences.AutoplayPreferences

/** The video settings screen: the autoplay and mobile-data autoplay switches. */
class AutoplaySettingsViewModel(
    private val autoplayPreferences: AutoplayPreferences,
    private val settingsAnalytics: SettingsAnalytics,
) : BaseViewModel() {

    /** The two switches as the screen shows them. */
    data class SettingsState(val autoPlay: Boolean, val cellular: Boolean) {
        fun autoPlayEnabled() = autoPlay

        fun cellularEnabled() = cellular
    }

    private val state: LiveData<SettingsState> =
        autoplayPreferences.settings().asLiveData().map { SettingsState(it.autoPlay, it.cellular) }

    fun settingsState(): LiveData<SettingsState> = state

    fun setAutoPlay(enabled: Boolean) {
        autoplayPreferences.setAutoPlay(enabled)
        // The other switch is read back from preferences, so the event carries both current
        // values.
        settingsAnalytics.trackVideoSettingsChange(enabled, autoplayPreferences.isCellularAutoPlayEnabled())
    }

    fun setCellularAutoPlay(enabled: Boolean) {
        autoplayPreferences.setCellularAutoPlay(enabled)
        settingsAnalytics.trackVideoSettingsChange(autoplayPreferences.isAutoPlayEnabled(), enabled)
    }
}
