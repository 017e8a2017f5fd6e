package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A report of a person, post, comment or thread, by its guid or id, with the chosen reason. */
data class ContentReportRequestDto(
    @field:SerializedName("type") val type: Type,
    @field:SerializedName("target_id") val targetId: Long?,
    @field:SerializedName("target_guid") val targetGuid: String?,
    @field:SerializedName("category") val category: String?,
    @field:SerializedName("text") val text: String?
) {
    enum class Type {
        PERSON,
        POST,
        COMMENT,
        THREAD
    }
}
