/*
 * Three whole-number counters for a profile: posts, friends and days.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ProfileCountsResponseDto(
    @field:SerializedName("posts") val posts: Int,
    @field:SerializedName("friends") val friends: Int,
    @field:SerializedName("days") val days: Int
)
