/*
 * A typing notice: which conversation, who is typing, and when; the date may be null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

data class ConversationTypingResponseDto(
    @field:SerializedName("conversation_id") val conversationId: Long,
    @field:SerializedName("date") val date: PostTimestamp?,
    @field:SerializedName("author") val author: PersonProfileResponseDto
)
