package permissions

import android.Manifest
import android.os.Build

/** The permissions needed to save edited media to the device. */
object MediaPermissions {
    fun required(): List<String> =
        if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
