package analytics2

/** Push notification events (the root graph's "notification" tracker, asked for as pushAnalytics()). */
class NotificationAnalytics(private val analytics: AnalyticsTracker) {

    fun trackOpened(type: String, pushType: String) =
        analytics.logEvent(AnalyticsEvent("Push_open", mapOf("Type" to type, "Push_type" to pushType)))
}
