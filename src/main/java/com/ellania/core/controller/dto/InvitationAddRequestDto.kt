/*
 * Invitations to send inside ManageFriendshipRequestDto: phone numbers that share one dial code,
 * and tokens.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class InvitationAddRequestDto(
    @field:SerializedName("dial_code") val dialCode: String?,
    @field:SerializedName("phones") val phones: List<String>?,
    @field:SerializedName("tokens") val tokens: List<String>?
)
