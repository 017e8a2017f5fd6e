package mapping

import analytics2.AnalyticsEvent

/** Where a screen sends its own analytics events (the app's tracker takes them). */
fun interface AnalyticsSink {
    fun logEvent(event: AnalyticsEvent)
}
