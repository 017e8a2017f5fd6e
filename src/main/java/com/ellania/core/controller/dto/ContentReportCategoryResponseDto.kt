/*
 * One report category offered to the user: a display title and the category type it stands for.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ContentReportCategoryResponseDto(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("type") val type: Type
) {
    enum class Type {
        SPAM,
        HARASSMENT,
        INAPPROPRIATE,
        OTHER
    }
}
