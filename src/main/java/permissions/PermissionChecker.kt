package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds a runtime permission (contacts for the pickers). */
open class PermissionChecker(context: Context) {
    private val context = context.applicationContext

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** The camera screen's name for [hasPermission]. */
    fun isGranted(permission: String): Boolean = hasPermission(permission)
}
