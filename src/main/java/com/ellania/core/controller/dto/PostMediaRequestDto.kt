package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** Media of a new post: an uploaded file by guid, or a URL (GIFs). */
data class PostMediaRequestDto(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("guid") val guid: String?,
    @field:SerializedName("url") val url: String?
)
