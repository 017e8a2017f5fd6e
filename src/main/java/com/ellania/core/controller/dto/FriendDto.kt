/*
 * A person in a friend list, as FriendshipController.mutual and friends return them, with names,
 * picture, mutual friend count and official flag.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike in PersonProfileResponseDto, mutualFriendsCount is non-null here. relationStatus reuses
 * the enum from PersonProfileDetailsResponseDto.
 */
data class FriendDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("first_name") val firstName: String,
    @field:SerializedName("last_name") val lastName: String,
    @field:SerializedName("full_name") val fullName: String,
    @field:SerializedName("nickname") val nickname: String?,
    @field:SerializedName("picture") val picture: PhotoResponseDto?,
    @field:SerializedName("mutual_friends_count") val mutualFriendsCount: Int,
    @field:SerializedName("is_official") val isOfficial: Boolean?,
    @field:SerializedName("relation_status") val relationStatus: PersonProfileDetailsResponseDto.PersonRelationStatusType
)
