package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A new comment: the content it hangs on, its caption, an attached GIF (media by url) and whether it is a reply. */
data class CommentRequestDto(
    @field:SerializedName("parent_id") val parentId: Long,
    @field:SerializedName("caption") val caption: List<AbstractCaptionChunkDto>,
    @field:SerializedName("media") val media: List<PostMediaRequestDto>,
    @field:SerializedName("is_reply") val isReply: Boolean
)
