package preferences

/** The autoplay settings under the name the feeds use. */
typealias VideoPreferences = AutoplayPreferences
