/*
 * One GIF: guid, full and preview URLs, width and height; category defaults to null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class GifResponseDto(
    @field:SerializedName("guid") val guid: String,
    @field:SerializedName("url") val url: String,
    @field:SerializedName("preview_url") val previewUrl: String,
    @field:SerializedName("width") val width: Int,
    @field:SerializedName("height") val height: Int,
    /** The category a trending GIF stands for. */
    @field:SerializedName("category") val category: String? = null
)
