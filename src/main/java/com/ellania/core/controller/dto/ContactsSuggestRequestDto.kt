package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** The user's e-mail addresses and phone numbers (from their contacts) to match, and a search text. */
data class ContactsSuggestRequestDto(
    @field:SerializedName("emails") val emails: List<String>,
    @field:SerializedName("phones") val phones: List<String>,
    @field:SerializedName("search_input") val searchInput: String?
)
