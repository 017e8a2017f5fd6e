package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** The body of an error response: a code and a message. */
abstract class AbstractErrorPayloadResponseDto {
    @field:SerializedName("code")
    val code: String? = null

    @field:SerializedName("message")
    val message: String? = null
}

/** An error payload with no further fields. */
class ErrorPayloadResponseDto : AbstractErrorPayloadResponseDto()
