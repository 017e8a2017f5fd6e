package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** The guid of an uploaded file. */
data class UploadResponseDto(
    @field:SerializedName("id") val id: String
)
