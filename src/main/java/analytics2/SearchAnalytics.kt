package analytics2

/** The root graph's search tracker (AppComponents' SearchAnalyticsFactory); no member is called yet. */
class SearchAnalytics(private val analytics: AnalyticsTracker)
