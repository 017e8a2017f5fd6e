package preferences

import android.content.Context

/** The camera screen's record of the camera and microphone permissions it was given. */
class PermissionPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("permission_preferences", Context.MODE_PRIVATE)

    fun setCameraGranted(granted: Boolean) {
        prefs.edit().putBoolean("camera_granted", granted).apply()
    }

    fun setAudioGranted(granted: Boolean) {
        prefs.edit().putBoolean("audio_granted", granted).apply()
    }

    /** Whether the user let the gallery read the device's storage (the storage permission screen). */
    fun setAllowed(allowed: Boolean) {
        prefs.edit().putBoolean("storage_allowed", allowed).apply()
    }
}
