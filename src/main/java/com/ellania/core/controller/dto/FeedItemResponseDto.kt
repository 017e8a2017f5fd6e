package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A feed item on the wire; "type" (POST, COMMENT, REACTION, THREAD, CTA) picks the subclass. */
abstract class FeedItemResponseDto {
    @field:SerializedName("type")
    val type: String? = null
}
