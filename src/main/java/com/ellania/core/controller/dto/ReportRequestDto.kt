package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A free-text report on a feed container. */
data class ReportRequestDto(
    @field:SerializedName("text") val text: String
)
