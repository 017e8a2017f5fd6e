/*
 * A friend request received: the sender's profile, an optional creation time and an optional list
 * of threads.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

data class ReceivedFriendRequestResponseDto(
    @field:SerializedName("sender") val sender: PersonProfileResponseDto,
    @field:SerializedName("created") val created: PostTimestamp?,
    @field:SerializedName("threads") val threads: List<SimpleThreadResponseDto>?
)
