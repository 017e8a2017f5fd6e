/*
 * Request body for a profile update, which Gson writes under snake_case keys such as first_name or
 * profile_photo_guid. Every field defaults to null, so callers set only what they change.
 */
package telvirix.hello.core.model.user

import com.google.gson.annotations.SerializedName

data class ProfileUpdateRequest(
    @field:SerializedName("first_name") val firstName: String? = null,
    @field:SerializedName("last_name") val lastName: String? = null,
    @field:SerializedName("nickname") val nickname: String? = null,
    @field:SerializedName("profile_photo_guid") val guid: String? = null,
    @field:SerializedName("bio") val bio: String? = null,
    @field:SerializedName("address") val address: String? = null
)
