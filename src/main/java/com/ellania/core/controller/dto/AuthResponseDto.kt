package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A new session: the person, their token, and the onboarding step still to do (null when none). */
data class AuthResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("first_name") val firstName: String?,
    @field:SerializedName("last_name") val lastName: String?,
    @field:SerializedName("nickname") val nickname: String?,
    @field:SerializedName("token") val token: String,
    @field:SerializedName("picture") val picture: PhotoResponseDto?,
    @field:SerializedName("next_step") val nextStep: String?
)
