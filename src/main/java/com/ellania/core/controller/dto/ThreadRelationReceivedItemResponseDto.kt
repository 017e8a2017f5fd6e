/*
 * A received entry tagged by type as a friend request or an invitation, with nullable
 * friendRequest and invitationDto fields and an optional list of threads.
 */
package com.ellania.core.controller.dto

import com.ellania.core.controller.dto.type.RelationRequestType
import com.google.gson.annotations.SerializedName

data class ThreadRelationReceivedItemResponseDto(
    @field:SerializedName("friend_request") val friendRequest: ReceivedFriendRequestResponseDto?,
    @field:SerializedName("invitation") val invitationDto: InvitationResponseDto?,
    @field:SerializedName("threads") val threads: List<SimpleThreadResponseDto>?,
    @field:SerializedName("type") val type: RelationRequestType
)
