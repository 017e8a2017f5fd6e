/*
 * Splits suggested people into three lists, pending, matched contacts and invitations, each entry
 * a profile with an optional subtitle.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class PersonSuggestContactResponseDto(
    @field:SerializedName("pending") val pending: List<PersonSuggestContactItemResponseDto>,
    @field:SerializedName("matched_contacts") val matchedContacts: List<PersonSuggestContactItemResponseDto>,
    @field:SerializedName("invitations") val invitations: List<PersonSuggestContactItemResponseDto>
)
