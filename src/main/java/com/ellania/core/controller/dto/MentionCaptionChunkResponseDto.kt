/*
 * A mention as received: the full person profile plus isActive and isMentioned flags. The
 * constructor fixes its type to MENTION.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class MentionCaptionChunkResponseDto(
    @field:SerializedName("person") val person: PersonProfileResponseDto,
    @field:SerializedName("is_active") val isActive: Boolean,
    @field:SerializedName("is_mentioned") val isMentioned: Boolean
) : AbstractCaptionChunkDto(AbstractCaptionChunkDto.Type.MENTION)
