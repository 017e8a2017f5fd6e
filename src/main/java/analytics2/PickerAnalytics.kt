/*
 * Turns people picker, invitation and thread actions into named events on the shared
 * AnalyticsTracker. log builds each event from a name and key-value pairs. Some methods simply
 * call another: trackPickerSource calls trackOpen, and logTitleLength calls trackTitle.
 */
package analytics2

/** People picker, invitation and thread events, in the style of the other trackers. */
class PickerAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * The pairs become a map in order; a repeated key keeps its last value, and no pairs give an
     * empty map, so log("Thread_update") sends an event with no parameters.
     */
    private fun log(name: String, vararg params: Pair<String, Any>) =
        analytics.logEvent(AnalyticsEvent(name, mapOf(*params)))

    /** An invitation or friend request: action ("sent", "accepted", "declined", "cancelled") and thread type. */
    fun track(action: String, threadType: String) = log("Invitation", "Action" to action, "Thread_type" to threadType)

    fun trackEvent(action: String) = log("Thread_action", "Action" to action)

    fun trackResend() = log("Invitation_resend")

    fun trackOpen(threadType: String) = log("People_picker_screen_open", "Thread_type" to threadType)

    fun trackPickerSource(threadType: String) = trackOpen(threadType)

    fun trackTab(tab: String) = log("People_picker_tab", "Tab" to tab)

    fun trackShare(app: String, threadType: String) = log("Invite_share", "App" to app, "Thread_type" to threadType)

    fun trackFindFriends(threadType: String) = log("Find_friends_click", "Thread_type" to threadType)

    fun trackNewThreadClick() = log("New_thread_click")

    /**
     * Sends the length of the title, not its text.
     */
    fun trackTitle(length: Int) = log("Thread_title", "Length" to length)

    fun logTitleLength(length: Int) = trackTitle(length)

    fun logVisibility(threadType: String) = log("Thread_visibility", "Thread_type" to threadType)

    fun trackSharingModeChanged(threadType: String, preferences: Any) =
        log("Thread_preferences_change", "Thread_type" to threadType, "Preferences" to preferences.toString())

    /**
     * isThread goes through BooleanUtils.toInt, so the parameter is sent as an Int, not a Boolean.
     */
    fun trackHide(action: String, isThread: Boolean) = log("Thread_hide", "Action" to action, "Thread" to BooleanUtils.toInt(isThread))

    fun trackDelete(isThread: Boolean) = log("Thread_delete", "Thread" to BooleanUtils.toInt(isThread))

    fun trackUpdate() = log("Thread_update")

    fun trackContactsFound(count: Int) = log("Contacts_found", "Count" to count)

    fun reportMatched(count: Int) = log("Contacts_matched", "Count" to count)

    /** NotificationHandler's form, on a THREAD_JOINED notification. */
    fun g() = log("Thread_joined")
}
