package cache

import android.content.Context
import preferences.PeoplePickerPreferences

/** The people-picker preferences under the name the onboarding component is built with. */
class CacheModule(context: Context) : PeoplePickerPreferences(context)
