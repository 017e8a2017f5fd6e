package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A person in a thread's people list, with how many posts they have there. */
data class PeopleFeedItemDto(
    @field:SerializedName("person") val person: PersonProfileResponseDto,
    @field:SerializedName("post_count") val postCount: Int
)
