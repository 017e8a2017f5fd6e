package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A reaction to send: the emoji name. */
data class EmojiContentWrapperRequestDto(
    @field:SerializedName("emoji") val emoji: String,
    @field:SerializedName("type") val type: String = "EMOJI"
)
