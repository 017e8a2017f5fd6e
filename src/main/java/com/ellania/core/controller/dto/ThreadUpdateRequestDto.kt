package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** The same fields as ThreadCreateRequestDto; null fields are left unchanged by the server. */
data class ThreadUpdateRequestDto(
    @field:SerializedName("invitations_to_add") val invitationsToAdd: InvitationAddRequestDto? = null,
    @field:SerializedName("invitations_to_remove") val invitationsToRemove: List<Long>? = null,
    @field:SerializedName("is_public") val isPublic: Boolean? = null,
    @field:SerializedName("members_to_add") val membersToAdd: List<ThreadMembershipRequestDto>? = null,
    @field:SerializedName("members_to_remove") val membersToRemove: List<Long>? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("cover_photo_guid") val coverPhotoGuid: String? = null,
    @field:SerializedName("details") val details: String? = null,
    @field:SerializedName("is_follow_only") val followOnly: Boolean? = null
)
