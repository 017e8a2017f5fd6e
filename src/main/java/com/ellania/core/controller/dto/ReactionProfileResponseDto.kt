package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** The person who reacted, with what the caller may do with them. */
data class ReactionProfileResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("first_name") val firstName: String,
    @field:SerializedName("last_name") val lastName: String,
    @field:SerializedName("nickname") val nickname: String?,
    @field:SerializedName("relation_status") val relationStatus: PersonProfileDetailsResponseDto.PersonRelationStatusType,
    @field:SerializedName("picture") val picture: PhotoResponseDto,
    @field:SerializedName("muted") val muted: Boolean,
    @field:SerializedName("is_hide_posts") val hidePosts: Boolean,
    @field:SerializedName("is_official") val isOfficial: Boolean?,
    @field:SerializedName("manage_options") val manageOptions: ManageOptionsResponseDto
)
