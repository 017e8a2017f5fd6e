package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** The user's own e-mail and phone (so they are not suggested to themselves) and a search text. */
data class ContactsSuggestRequestDto(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("phone") val phone: String?,
    @field:SerializedName("search_input") val searchInput: String?
)
