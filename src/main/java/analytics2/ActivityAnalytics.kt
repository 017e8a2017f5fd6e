package analytics2

/** Activity notification events: shown in the app, or tapped in the activity list. */
class ActivityAnalytics(private val analytics: AnalyticsTracker) {

    fun track(type: String, source: String) =
        analytics.logEvent(AnalyticsEvent("Notification_show", mapOf("Type" to type, "Source" to source)))

    fun logItemClick(type: String, source: String) =
        analytics.logEvent(AnalyticsEvent("Notification_click", mapOf("Type" to type, "Source" to source)))

    /** The activity tab was opened (the main tabs' activity tracker). */
    fun onActivityOpened() = analytics.logEvent(AnalyticsEvent("Activity_screen_open", emptyMap()))
}
