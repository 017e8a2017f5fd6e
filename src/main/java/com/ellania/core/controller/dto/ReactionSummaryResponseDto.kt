package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** Reaction counts by reaction name, and the caller's own reactions. */
data class ReactionSummaryResponseDto(
    @field:SerializedName("count") val count: Int,
    @field:SerializedName("mine") val mine: Map<String, Int>?,
    @field:SerializedName("reactions") val reactions: Map<String, Int>?
)
