/*
 * A short form of a comment: id and guid, plus author, caption chunks, reactions and creation
 * time, which are all nullable.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

data class CommentPreviewResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("guid") val guid: String,
    @field:SerializedName("author") val author: PersonProfileResponseDto?,
    @field:SerializedName("caption") val caption: List<AbstractCaptionChunkDto>?,
    @field:SerializedName("reactions") val reactions: ReactionSummaryResponseDto?,
    @field:SerializedName("created") val created: PostTimestamp?
)
