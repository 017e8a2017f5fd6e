package appstate

import android.content.Context
import permissions.PermissionChecker

/** What the people picker's graph knows of the device session: which runtime permissions it holds (the contacts). */
open class SessionState(context: Context) : PermissionChecker(context)
