package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** The sign-up analytics flag; null when the server has none for the user. */
data class AnalyticsFlagResponseDto(
    @field:SerializedName("flag") val flag: Boolean?
)
