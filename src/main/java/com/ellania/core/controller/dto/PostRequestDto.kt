package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A new post (or a repost of repost_id) in a thread. */
data class PostRequestDto(
    @field:SerializedName("thread_id") val threadId: Long,
    @field:SerializedName("caption") val caption: List<AbstractCaptionChunkDto>,
    @field:SerializedName("media") val media: List<PostMediaRequestDto>,
    @field:SerializedName("is_public") val isPublic: Boolean?,
    @field:SerializedName("lifespan") val lifespan: String?,
    @field:SerializedName("repost_id") val repostId: Long?
)
