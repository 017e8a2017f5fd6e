package blocking

import telvirix.hello.core.model.user.ProfileModel

/** The person a block/unblock sheet is about. */
class ToggleBlockedUserModel(val userId: Long, val name: String, val image: String?) {
    companion object {
        @JvmStatic
        fun from(profile: ProfileModel) = ToggleBlockedUserModel(profile.id, profile.fullName, profile.image)
    }
}
