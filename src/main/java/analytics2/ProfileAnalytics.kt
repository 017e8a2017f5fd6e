package analytics2

/** Profile, friendship and thread-open events (built by ThreadAnalyticsFactory), in the style of the other trackers. */
class ProfileAnalytics(private val analytics: AnalyticsTracker) {

    private fun log(name: String, vararg params: Pair<String, Any>) =
        analytics.logEvent(AnalyticsEvent(name, mapOf(*params)))

    fun trackScreenOpen() = log("Profile_edit_screen_open")

    fun trackBioLength(length: Int) = log("Profile_bio_change", "Length" to length)

    fun trackNameLength(length: Int) = log("Profile_name_change", "Length" to length)

    fun trackFriendRequest() = log("Friend_request_sent")

    /** A friend request answered or withdrawn: action ("sent", "accepted", "cancelled"), source screen, NUX flag. */
    fun trackCancelFriendRequest(action: String, sourceScreen: String, isNux: Boolean) =
        log("Friend_request", "Action" to action, "Source_screen" to sourceScreen, "Nux" to BooleanUtils.toInt(isNux))

    fun logEvent(action: String, sourceScreen: String, isNux: Boolean) = trackCancelFriendRequest(action, sourceScreen, isNux)

    fun trackFollow() = log("Follow")

    fun trackUnfollow() = log("Unfollow")

    fun trackThreadOpen(threadType: String, sourceScreen: String) =
        log("Thread_feed_screen_open", "Thread_type" to threadType, "Source" to sourceScreen)

    fun logPhoneAdded() = log("Phone_added")
}
