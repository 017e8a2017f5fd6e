/*
 * Holds a short thread summary for JSON; Gson reads the annotated names, so locked travels as
 * is_locked and guid may be null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

data class SimpleThreadResponseDto(
    @field:SerializedName("created") val created: PostTimestamp,
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("guid") val guid: String?,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("is_locked") val locked: Boolean
)
