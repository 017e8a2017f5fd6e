package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/**
 * The body of the auth calls. login is an e-mail address, a username or a phone number (with
 * dial_code); secret what goes with it; token a magic-link or invitation token; code the one-time
 * code that was sent.
 */
data class AuthRequestDto(
    @field:SerializedName("login") val login: String? = null,
    @field:SerializedName("secret") val secret: String? = null,
    @field:SerializedName("dial_code") val dialCode: String? = null,
    @field:SerializedName("token") val token: String? = null,
    @field:SerializedName("code") val code: String? = null
)
