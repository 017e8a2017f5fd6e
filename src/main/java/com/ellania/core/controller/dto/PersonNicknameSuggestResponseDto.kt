/*
 * A list of nickname suggestions for the user to pick from.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class PersonNicknameSuggestResponseDto(
    @field:SerializedName("nicknames") val nicknames: List<String>
)
