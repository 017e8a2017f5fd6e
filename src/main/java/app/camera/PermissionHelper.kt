package app.camera

import android.Manifest
import android.content.pm.PackageManager

/** Asks for the camera's permissions and hands the answers back to the camera screen. */
object PermissionHelper {
    private const val REQUEST_CAMERA = 4101
    private const val REQUEST_AUDIO = 4102

    fun requestCameraPermission(fragment: CameraFragment) =
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)

    fun requestAudioPermission(fragment: CameraFragment) =
        fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_AUDIO)

    /**
     * Camera granted: the permission layout goes; refused for good: its button opens the settings;
     * refused: the stored grant is cleared. Audio granted: the recording starts; refused: cleared.
     */
    fun onResult(fragment: CameraFragment, requestCode: Int, grantResults: IntArray) {
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        when (requestCode) {
            REQUEST_CAMERA -> when {
                granted -> fragment.hidePermissionLayout()
                !fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> fragment.showPermissionRationale()
                else -> fragment.resetCameraPermission()
            }
            REQUEST_AUDIO -> if (granted) fragment.onPermissionGranted() else fragment.resetAudioPermission()
        }
    }
}
