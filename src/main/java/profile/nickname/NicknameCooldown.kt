package profile.nickname

import app.profile.ProfileLiveModel

/** How long the signed-in user must wait before changing the nickname again (the live profile's nickname lock). */
class NicknameCooldown(private val profileLiveModel: ProfileLiveModel) {
    fun getCooldownSeconds(): Int = profileLiveModel.nicknameLockSeconds
}
