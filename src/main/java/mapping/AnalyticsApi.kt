package mapping

/** The wrapper under the package name this package's Kotlin callers import it from. */
typealias AnalyticsApi = app.mapping.AnalyticsApi
