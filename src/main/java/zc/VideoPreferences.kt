package zc

/** The autoplay settings under the name the thread feed source uses. */
typealias VideoPreferences = preferences.AutoplayPreferences
