package prefs

import app.di3.AppContainer
import preferences.PeoplePickerPreferences

/** The people picker's hint preferences (the app's one instance). */
fun PickerPreferences(): PeoplePickerPreferences = AppContainer.preferencesApi.peoplePickerPreferences
