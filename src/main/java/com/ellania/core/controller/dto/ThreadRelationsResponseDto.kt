/*
 * Collects a thread's people and pending relation requests into one Gson response body.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/**
 * The property globalUsers is written under the JSON key others, and received and invitations
 * share the same received-item element type.
 */
data class ThreadRelationsResponseDto(
    @SerializedName("members")
    val members: List<ThreadMemberResponseDto>,
    @SerializedName("others")
    val globalUsers: List<PersonProfileResponseDto>,
    @SerializedName("received")
    val received: List<ThreadRelationReceivedItemResponseDto>?,
    @SerializedName("sent")
    val sent: List<ThreadRelationSentItemResponseDto>?,
    @SerializedName("invitations")
    val invitations: List<ThreadRelationReceivedItemResponseDto>?,
)
