/*
 * Support request body read by Gson, with keys taken from the annotations rather than property
 * names.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class SupportTicketRequestDto(
    @field:SerializedName("content") val content: String,
    @field:SerializedName("is_contact_consent") val isContactConsent: Boolean,
    @field:SerializedName("photo_guids") val photoGuids: List<String>
)
