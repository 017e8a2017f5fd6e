/*
 * A suggested person's profile plus an optional subtitle, keyed for Gson by the serialized names.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class PersonSuggestContactItemResponseDto(
    @field:SerializedName("person") val person: PersonProfileResponseDto,
    @field:SerializedName("subtitle") val subtitle: String?
)
