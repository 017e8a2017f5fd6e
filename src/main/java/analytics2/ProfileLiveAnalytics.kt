package analytics2

import app.profile.ProfileLiveModel
import foreground.ForegroundStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Session analytics driven by the app's foreground state: First_launch once, Session_start when the
 * app comes to the foreground, Session_end (with its duration) when it leaves; "Signed" tells whether
 * a user is signed in at that moment.
 */
class ProfileLiveAnalytics(
    scope: CoroutineScope,
    private val sessionAnalytics: SessionAnalytics,
    foregroundStateProvider: ForegroundStateProvider,
    private val profileLiveModel: ProfileLiveModel
) {
    private var sessionStart = 0L

    init {
        sessionAnalytics.trackFirstLaunchIfNeeded()
        scope.launch {
            foregroundStateProvider.foreground.collect { foreground ->
                val signed = profileLiveModel.authState == ProfileLiveModel.AuthorizationState.AUTHORIZED
                if (foreground) {
                    sessionStart = System.currentTimeMillis()
                    sessionAnalytics.trackSessionStart(signed)
                } else if (sessionStart != 0L) {
                    sessionAnalytics.trackSessionEnd(signed, System.currentTimeMillis() - sessionStart)
                    sessionStart = 0L
                }
            }
        }
    }
}
