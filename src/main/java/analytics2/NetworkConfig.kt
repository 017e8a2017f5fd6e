package analytics2

/** The app-wide tracker under the name the people-picker component is built with. */
class NetworkConfig(tracker: AnalyticsTracker) : AnalyticsTracker by tracker
