package app.auth

import app.profile.ProfileLiveModel

/** ProfileLiveModel.setSession under the parameter names the auth repository passes by name. */
internal fun ProfileLiveModel.setSession(
    id: Long, firstName: String, lastName: String, nickname: String, token: String, photo: String?, thumbnail: String?
) = setSession(id, firstName, lastName, nickname, token, photo, thumbnail)
