package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A post's processing status; eta in milliseconds. */
data class PostStatusResponseDto(
    @field:SerializedName("eta") val eta: Long,
    @field:SerializedName("status") val status: Status
) {
    enum class Status {
        PROCESSING,
        OK,
        ERROR
    }
}
