package appstate

import android.content.Context
import permissions.PermissionChecker

/** The permission checker under the name the people-picker component is built with. */
class SessionState(context: Context) : PermissionChecker(context)
