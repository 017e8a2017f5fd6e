/*
 * A link preview: the URL itself plus a description, domain, image address and title, each of
 * which may be null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class UrlPreviewResponseDto(
    @field:SerializedName("url") val url: String,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("domain") val domain: String?,
    @field:SerializedName("image") val image: String?,
    @field:SerializedName("title") val title: String?
)
