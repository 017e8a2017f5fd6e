package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** Messages to send, each content as the JSON the server stores; or an uploaded file by guid. */
data class MessageSendRequestDto(
    @field:SerializedName("contents") val contents: List<String>? = null,
    @field:SerializedName("media_guid") val mediaGuid: String? = null
)
