/*
 * Text caption chunk for responses; the base gets no type argument.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class TextCaptionChunkResponseDto(
    @field:SerializedName("text") val text: String
) : AbstractCaptionChunkDto()
