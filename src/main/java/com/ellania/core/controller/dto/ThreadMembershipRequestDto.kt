/*
 * A person id with a role string; ThreadUpdateRequestDto sends lists of these as members_to_add.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ThreadMembershipRequestDto(
    @field:SerializedName("role") val role: String,
    @field:SerializedName("id") val id: Long
)
