package app.mediapicker

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import mediasource.MediaProvider

/**
 * The storage permission screen's request, in the permissions-dispatcher form: access granted
 * already goes on at once, else the device asks; its answer grants, denies, or (when it will not
 * ask again) turns the screen's button into a link to the settings.
 */
object PriteNexInteractor {
    private const val REQUEST_GRANT_ACCESS = 0

    fun grantAccessWithPermissionCheck(fragment: StoragePermissionFragment) {
        val permissions = MediaProvider.permissions()
        if (permissions.all { ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            fragment.grantAccess()
        } else {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(permissions.toTypedArray(), REQUEST_GRANT_ACCESS)
        }
    }

    fun onRequestPermissionsResult(fragment: StoragePermissionFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_GRANT_ACCESS) return
        when {
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> fragment.grantAccess()
            MediaProvider.permissions().none { fragment.shouldShowRequestPermissionRationale(it) } -> fragment.setupButtons()
            else -> fragment.denyAccess()
        }
    }
}
