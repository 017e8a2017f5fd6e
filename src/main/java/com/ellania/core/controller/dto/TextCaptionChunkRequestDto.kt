/*
 * Request caption chunk holding plain text, passing Type.TEXT to the base constructor.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class TextCaptionChunkRequestDto(
    @field:SerializedName("text") val text: String
) : AbstractCaptionChunkDto(AbstractCaptionChunkDto.Type.TEXT)
