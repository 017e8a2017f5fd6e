/*
 * A post in a content feed, extending ContentFeedItemResponseDto so it can sit in lists of that
 * type. Beside its id, guid, author and is_hidden flag, any part may be absent: the thread,
 * creation time, caption chunks, media, reaction and comment summaries, and a slice of further
 * feed items.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

data class PostContentFeedItemResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("guid") val guid: String,
    @field:SerializedName("thread") val thread: SimpleThreadResponseDto?,
    @field:SerializedName("author") val author: PersonProfileResponseDto,
    @field:SerializedName("created") val created: PostTimestamp?,
    @field:SerializedName("caption") val caption: List<AbstractCaptionChunkDto>?,
    @field:SerializedName("media") val media: List<PostMediaResponseDto>?,
    @field:SerializedName("reactions") val reactions: ReactionSummaryResponseDto?,
    @field:SerializedName("comments") val comments: CommentSummaryResponseDto?,
    @field:SerializedName("is_hidden") val isHidden: Boolean,
    @field:SerializedName("slice") val slice: List<FeedItemResponseDto>?
) : ContentFeedItemResponseDto()
