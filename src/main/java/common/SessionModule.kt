package common

import android.content.Context

/** The permission checker under the name the onboarding people-picker component is built with. */
class SessionModule(context: Context) : permissions.PermissionChecker(context)
