package telvirix.hello.core.model.user

import qa.c_2

/**
 * Every field defaults to null, so a request can be built with only the fields being changed set.
 */
data class ProfileUpdateRequest(
    @field:c_2("first_name") val firstName: String? = null,
    @field:c_2("last_name") val lastName: String? = null,
    @field:c_2("nickname") val nickname: String? = null,
    @field:c_2("profile_photo_guid") val guid: String? = null,
    @field:c_2("bio") val bio: String? = null,
    @field:c_2("address") val address: String? = null
)
