/*
 * Returned by InvitationController.preview for a token. It holds the thread the invitation leads
 * to (title, id, cover and details, all nullable) and who sent it. It also says whether the
 * invitation is for friendship only and whether the caller is already a member, and carries a
 * nickname for sign-up.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** What an invitation token leads to, shown before the invitee signs in. */
data class InvitationPreviewResponseDto(
    @field:SerializedName("thread_title") val threadTitle: String?,
    @field:SerializedName("thread_id") val threadId: Long?,
    @field:SerializedName("sender") val sender: Sender,
    @field:SerializedName("thread_cover") val threadCover: PhotoResponseDto?,
    @field:SerializedName("thread_details") val threadDetails: String?,
    @field:SerializedName("is_friendship_only") val isFriendshipOnly: Boolean,
    @field:SerializedName("is_thread_member") val isThreadMember: Boolean,
    @field:SerializedName("signup_nickname") val signupNickname: String?
) {
    /**
     * The sender's picture comes as a URL string, not as the PhotoResponseDto used elsewhere.
     */
    data class Sender(
        @field:SerializedName("person_id") val personId: Long,
        @field:SerializedName("first_name") val firstName: String,
        @field:SerializedName("full_name") val fullName: String,
        @field:SerializedName("picture_url") val pictureUrl: String?
    )
}
