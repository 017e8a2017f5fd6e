package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** The phone numbers and e-mail addresses of the user's contacts, for matching. */
data class UploadPersonContactsRequestDto(
    @field:SerializedName("phones") val phones: List<String>,
    @field:SerializedName("emails") val emails: List<String>
)
