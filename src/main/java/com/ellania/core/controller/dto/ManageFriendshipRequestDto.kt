/*
 * One batch for FriendshipController.manage: invitations to send, friendships to end and
 * friendships to create, each part optional.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ManageFriendshipRequestDto(
    @field:SerializedName("invitations_to_add") val invitationsToAdd: InvitationAddRequestDto?,
    @field:SerializedName("person_ids_to_break") val personIdsToBreak: List<Long>?,
    @field:SerializedName("person_ids_to_establish") val personIdsToEstablish: List<Long>?
)
