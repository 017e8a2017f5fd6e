package analytics2

/** The root graph's invite tracker (AppComponents' InviteAnalyticsFactory); no member is called yet. */
class InviteAnalytics(private val analytics: AnalyticsTracker)
