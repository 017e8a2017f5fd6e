package session

import analytics2.AnalyticsPreferences
import analytics2.AnalyticsTracker
import android.app.Application
import app.profile.ProfileLiveModel
import app.thread.sync.DeepLinkStore
import state.FeedStateHolder

/**
 * The user's session on this device: signing out (settings) and clearing an expired session
 * (BaseActivity, on the server's 401) both drop the stored session, so the next start shows the
 * sign-in screen. Built by the root graph (its "SessionManager" node).
 */
class LogoutRepository(
    private val deepLinkStore: DeepLinkStore,
    private val application: Application,
    private val profileLiveModel: ProfileLiveModel,
    private val feedStateHolder: FeedStateHolder,
    private val analytics: AnalyticsTracker,
    private val analyticsPreferences: AnalyticsPreferences
) {
    val currentUserId: Long get() = profileLiveModel.userId

    /** Forgets the signed-in user: profile and token (persisted as NOT_AUTHORIZED), pending invite link, analytics identity. */
    fun clear() {
        profileLiveModel.clear()
        DeepLinkStore.clear()
        analyticsPreferences.clearProfileCreationDate()
    }

    fun logout() = clear()
}
