/*
 * Holds one outgoing relation request as Gson serializes it, under the JSON keys named in the
 * annotations.
 */
package com.ellania.core.controller.dto

import com.ellania.core.controller.dto.type.RelationRequestType
import com.google.gson.annotations.SerializedName

/**
 * Only type is non-nullable; the friend request, invitation and thread list may each be null.
 */
data class ThreadRelationSentItemResponseDto(
    @SerializedName("friend_request")
    val friendRequest: SentFriendRequestResponseDto?,
    @SerializedName("invitation")
    val invitationDto: InvitationResponseDto?,
    @SerializedName("threads")
    val threads: List<SimpleThreadResponseDto>?,
    @SerializedName("type")
    val type: RelationRequestType,
)
