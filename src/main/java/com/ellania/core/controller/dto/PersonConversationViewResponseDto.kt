/*
 * A conversation as the user sees it, returned by MessengerController's list, lookup, create and
 * setMuted calls. It holds ids, an optional message, the members, and mute, read and writeable
 * flags.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class PersonConversationViewResponseDto(
    @field:SerializedName("conversation_id") val conversationId: Long,
    @field:SerializedName("channel_id") val channelId: String?,
    @field:SerializedName("message") val message: ConversationMessageResponseDto?,
    @field:SerializedName("members") val members: List<PersonProfileResponseDto>,
    @field:SerializedName("is_muted") val isMuted: Boolean,
    @field:SerializedName("is_read") val isRead: Boolean,
    @field:SerializedName("is_writeable") val isWriteable: Boolean
)
