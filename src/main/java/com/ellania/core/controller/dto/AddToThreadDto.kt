/*
 * Who may add the user to threads and whether that is expiring; Gson writes the Setting by
 * constant name.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class AddToThreadDto(
    @field:SerializedName("setting") val setting: Setting,
    @field:SerializedName("is_expiring") val isExpiring: Boolean
) {
    enum class Setting {
        FRIENDS,
        FRIENDS_OF_FRIENDS,
        NO_ONE
    }
}
