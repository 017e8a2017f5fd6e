/*
 * The body that carries a magic-link token.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class MagicLinkRequestDto(
    @field:SerializedName("token") val token: String
)
