package profile2

import app.profile.ProfileLiveModel

/** The profile tab's screen arguments: the signed-in user's id, read when the tab opens. */
class OwnProfileComponent(private val profileLiveModel: ProfileLiveModel) {
    val args: Long get() = profileLiveModel.userId
}
