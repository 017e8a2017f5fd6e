package datasource

import analytics2.AnalyticsEvent
import app.mapping.PersonApi
import app.profile.ProfileLiveModel
import mapping.AnalyticsSink

/**
 * What a profile screen reads and reports beside its feed: its screen views, and, on the user's
 * own profile, the fresh copy of the profile kept in the live model.
 */
class ProfileDataSource(
    private val analyticsSink: AnalyticsSink,
    private val personApi: PersonApi,
    private val profileLiveModel: ProfileLiveModel,
) {
    fun isOwnProfile(userId: Long) = userId == profileLiveModel.userId

    fun trackScreenView(userId: Long) {
        val screen = if (isOwnProfile(userId)) "My_profile_screen" else "Other_user_profile_screen"
        analyticsSink.logEvent(AnalyticsEvent("Screen_open", mapOf("Screen" to screen)))
    }

    /** Reloads the user's own profile into the live model. */
    suspend fun refreshOwnProfile() {
        profileLiveModel.updateFromModel(personApi.getProfile(profileLiveModel.userId))
    }
}
