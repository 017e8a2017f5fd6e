package preferences

import android.content.Context

/** The people-picker hint preferences under the name the people-picker component is built with. */
class ThreadSettingsSource(context: Context) : PeoplePickerPreferences(context)
