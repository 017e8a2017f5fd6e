/*
 * A mutual friend count with a list of profiles, which may be null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class MutualFriendsSummaryDto(
    @field:SerializedName("count") val count: Int,
    @field:SerializedName("friends") val friends: List<PersonProfileResponseDto>?
)
