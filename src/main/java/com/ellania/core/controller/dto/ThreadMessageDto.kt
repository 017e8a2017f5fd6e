package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A ready-made invitation message for a thread: text, or media by URL. */
data class ThreadMessageDto(
    @field:SerializedName("type") val type: Type,
    @field:SerializedName("text") val text: String?,
    @field:SerializedName("url") val url: String?
) {
    enum class Type {
        TEXT,
        MEDIA
    }
}
