/*
 * A comment count with a list of previews; comments may be null while count is set.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class CommentSummaryResponseDto(
    @field:SerializedName("count") val count: Int,
    @field:SerializedName("comments") val comments: List<CommentPreviewResponseDto>?
)
