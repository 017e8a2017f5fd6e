/*
 * A mention to send in a caption, naming the person by id and nickname; its type is fixed to
 * MENTION.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class MentionCaptionChunkRequestDto(
    @field:SerializedName("person_id") val personId: Long,
    @field:SerializedName("nickname") val nickname: String
) : AbstractCaptionChunkDto(AbstractCaptionChunkDto.Type.MENTION)
