/*
 * The body for starting a conversation: the ids of its members.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ConversationCreateRequestDto(
    @field:SerializedName("member_ids") val memberIds: List<Long>
)
