package app.preferences

/** The thread picker's import of the people-picker preferences. */
typealias PeoplePickerPreferences = preferences.PeoplePickerPreferences
