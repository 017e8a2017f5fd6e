/*
 * A comment as a feed item: its author, content wrapper and media, an integer status, a pin flag,
 * and slice, a nested list of further feed items.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class CommentContentFeedItemResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("guid") val guid: String,
    @field:SerializedName("author") val author: PersonProfileResponseDto,
    @field:SerializedName("content") val content: AbstractContentWrapperResponseDto,
    @field:SerializedName("media") val media: List<PostMediaResponseDto>?,
    @field:SerializedName("status") val status: Int,
    @field:SerializedName("is_pinned") val isPinned: Boolean,
    @field:SerializedName("slice") val slice: List<FeedItemResponseDto>?
) : ContentFeedItemResponseDto()
