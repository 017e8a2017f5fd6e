/*
 * A link chunk of a caption; the constructor fixes its type to LINK.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class LinkCaptionChunkResponseDto(
    @field:SerializedName("text") val text: String
) : AbstractCaptionChunkDto(AbstractCaptionChunkDto.Type.LINK)
