package preferences

import android.content.Context

/**
 * The autoplay settings under the names the home-feed component (UserPreferences) and the profile
 * component (Clock) are built with; ServiceModule holds one instance, a Clock, for all three names.
 */
open class UserPreferences(context: Context) : AutoplayPreferences(context)

class Clock(context: Context) : UserPreferences(context)
