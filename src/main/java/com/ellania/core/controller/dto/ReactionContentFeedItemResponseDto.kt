/*
 * A reaction entry in a content feed, usable wherever ContentFeedItemResponseDto is expected: ids,
 * created and modified times, the emoji content and the reacting person's profile.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

data class ReactionContentFeedItemResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("guid") val guid: String,
    @field:SerializedName("created") val created: PostTimestamp,
    @field:SerializedName("modified") val modified: PostTimestamp,
    @field:SerializedName("content") val content: EmojiContentWrapperResponseDto,
    @field:SerializedName("profile") val profile: ReactionProfileResponseDto
) : ContentFeedItemResponseDto()
