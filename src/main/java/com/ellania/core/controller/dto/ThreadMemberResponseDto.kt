/*
 * A thread member as the server lists them: id, name, what the caller may do with them and
 * relation status, plus an optional nickname, picture, mutual-friend count, role and official
 * flag.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ThreadMemberResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("nickname") val nickname: String?,
    @field:SerializedName("picture") val picture: PhotoResponseDto?,
    @field:SerializedName("manage_options") val manageOptions: ManageOptionsResponseDto,
    @field:SerializedName("mutual_friends_count") val mutualFriendsCount: Int?,
    @field:SerializedName("role") val role: String?,
    @field:SerializedName("is_official") val isOfficial: Boolean?,
    @field:SerializedName("status") val status: PersonProfileDetailsResponseDto.PersonRelationStatusType
)
