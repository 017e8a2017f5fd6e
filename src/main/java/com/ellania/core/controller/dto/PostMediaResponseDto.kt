/*
 * One media item of a post: a type string, an id, pixel width and height, and nullable URLs for a
 * photo, video, GIF, plain link and thumbnail.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class PostMediaResponseDto(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("photo_url") val photoUrl: String?,
    @field:SerializedName("video_url") val videoUrl: String?,
    @field:SerializedName("gif_url") val gifUrl: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @field:SerializedName("width") val width: Int,
    @field:SerializedName("height") val height: Int
)
