package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/**
 * What the caller may do: with a person (deletable, friendable, addable_to_threads) or in a thread
 * (the can_* flags). Flags the server leaves out read as false.
 */
data class ManageOptionsResponseDto(
    @field:SerializedName("deletable") val deletable: Boolean = false,
    @field:SerializedName("friendable") val friendable: Boolean = false,
    @field:SerializedName("addable_to_threads") val addableToThreads: Boolean = false,
    @field:SerializedName("can_comment") val canComment: Boolean = false,
    @field:SerializedName("can_delete") val canDelete: Boolean = false,
    @field:SerializedName("can_like") val canLike: Boolean = false,
    @field:SerializedName("can_report") val canReport: Boolean = false,
    @field:SerializedName("can_share") val canShare: Boolean = false
)
