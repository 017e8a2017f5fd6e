package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** Profile fields to change; null fields stay as they are. */
data class PersonProfileUpdateRequestDto(
    @field:SerializedName("first_name") val firstName: String? = null,
    @field:SerializedName("last_name") val lastName: String? = null,
    @field:SerializedName("nickname") val nickname: String? = null,
    @field:SerializedName("profile_photo_guid") val profilePhotoGuid: String? = null,
    @field:SerializedName("bio") val bio: String? = null,
    @field:SerializedName("address") val address: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("phone") val phone: String? = null
)
