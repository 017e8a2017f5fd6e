package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A shareable invitation link and the token inside it. */
data class InvitationTokenLinkResponse(
    @field:SerializedName("link") val link: String,
    @field:SerializedName("token") val token: String
)
