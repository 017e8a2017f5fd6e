/*
 * Describes one photo by its id and its pixel width and height, with URLs for the full image and
 * for a thumbnail.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class PhotoResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("width") val width: Int,
    @field:SerializedName("height") val height: Int,
    @field:SerializedName("photo_url") val photoUrl: String,
    @field:SerializedName("thumbnail_url") val thumbnailUrl: String
)
