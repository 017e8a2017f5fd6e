package app.storage

import android.content.Context

/**
 * The signed-in user's session on disk (SharedPreferences "profile_storage"): auth state, id, names,
 * nickname, token and picture. ProfileLiveModel is seeded from it at start, so a stored session
 * (state AUTHORIZED with its token) means the app starts signed in.
 */
class ProfileStorage(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** ProfileLiveModel.AuthorizationState.prefValue; 0 (NOT_INITIALIZED) when nothing is stored. */
    var state: Int
        get() = prefs.getInt(KEY_STATE, 0)
        set(value) { prefs.edit().putInt(KEY_STATE, value).apply() }

    val userId: Long get() = prefs.getLong(KEY_USER_ID, 0L)
    val firstName: String get() = prefs.getString(KEY_FIRST_NAME, "") ?: ""
    val lastName: String get() = prefs.getString(KEY_LAST_NAME, "") ?: ""
    val nickname: String? get() = prefs.getString(KEY_NICKNAME, null)
    val token: String? get() = prefs.getString(KEY_TOKEN, null)
    val image: String? get() = prefs.getString(KEY_IMAGE, null)
    val thumbnail: String? get() = prefs.getString(KEY_THUMBNAIL, null)

    fun saveProfile(userId: Long, firstName: String?, lastName: String?, token: String?, image: String?, thumbnail: String?, nickname: String?) {
        prefs.edit()
            .putLong(KEY_USER_ID, userId)
            .putString(KEY_FIRST_NAME, firstName)
            .putString(KEY_LAST_NAME, lastName)
            .putString(KEY_TOKEN, token)
            .putString(KEY_IMAGE, image)
            .putString(KEY_THUMBNAIL, thumbnail)
            .putString(KEY_NICKNAME, nickname)
            .apply()
    }

    companion object {
        const val NAME = "profile_storage"
        const val KEY_STATE = "auth_state"
        const val KEY_USER_ID = "user_id"
        const val KEY_FIRST_NAME = "first_name"
        const val KEY_LAST_NAME = "last_name"
        const val KEY_NICKNAME = "nickname"
        const val KEY_TOKEN = "token"
        const val KEY_IMAGE = "image"
        const val KEY_THUMBNAIL = "thumbnail"
    }
}
