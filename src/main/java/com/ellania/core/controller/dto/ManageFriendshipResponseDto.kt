/*
 * The answer to manage: a thread id to focus, or null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ManageFriendshipResponseDto(
    @field:SerializedName("thread_id_to_focus") val threadIdToFocus: Long?
)
