/*
 * A friend request sent: the receiver's profile and an optional creation time.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

data class SentFriendRequestResponseDto(
    @field:SerializedName("receiver") val receiver: PersonProfileResponseDto,
    @field:SerializedName("created") val created: PostTimestamp?
)
