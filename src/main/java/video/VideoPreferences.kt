package video

/** The autoplay settings under the name the profile feed uses. */
typealias VideoPreferences = preferences.AutoplayPreferences
