/*
 * Two people lists: those matched from contacts and further suggestions.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class GeneralSuggestResponseDto(
    @field:SerializedName("matched_contacts") val matchedContacts: List<PersonProfileResponseDto>,
    @field:SerializedName("suggested") val suggested: List<PersonProfileResponseDto>
)
