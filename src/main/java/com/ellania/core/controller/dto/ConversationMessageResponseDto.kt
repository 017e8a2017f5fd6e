package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

/** A chat message; content is the message body as a JSON string. */
data class ConversationMessageResponseDto(
    @field:SerializedName("message_id") val messageId: String,
    @field:SerializedName("author") val author: PersonProfileResponseDto,
    @field:SerializedName("date") val date: PostTimestamp?,
    @field:SerializedName("content") val content: String,
    @field:SerializedName("conversation_id") val conversationId: Long
)
