package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A caption chunk on the wire; "type" tells text, link and mention apart. */
abstract class AbstractCaptionChunkDto(
    @field:SerializedName("type") val type: Type? = null
) {
    enum class Type {
        TEXT,
        LINK,
        MENTION
    }
}
