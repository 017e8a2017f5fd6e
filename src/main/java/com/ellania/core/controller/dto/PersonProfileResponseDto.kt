package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A person as lists carry them. */
data class PersonProfileResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("nickname") val nickname: String?,
    @field:SerializedName("first_name") val firstName: String,
    @field:SerializedName("last_name") val lastName: String,
    @field:SerializedName("picture") val picture: PhotoResponseDto,
    @field:SerializedName("mutual_friends_count") val mutualFriendsCount: Int?,
    @field:SerializedName("is_official") val isOfficial: Boolean?
)
