package app.feed

/** The feed's remembered thread under the package the composer's repository imports it from. */
typealias FeedPreferences = preferences.FeedPreferences
