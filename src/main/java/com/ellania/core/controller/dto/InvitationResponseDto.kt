/*
 * An invitation record: its creation time, id and key, the user, the target type and the kind. It
 * also holds the thread, which is declared non-null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

data class InvitationResponseDto(
    @field:SerializedName("created") val created: PostTimestamp?,
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("key") val key: String?,
    @field:SerializedName("user") val user: PersonProfileResponseDto?,
    @field:SerializedName("target_type") val targetType: String?,
    @field:SerializedName("thread") val thread: SimpleThreadResponseDto,
    @field:SerializedName("type") val type: String?
)
