/*
 * A setting with three levels, anyone, friends of friends or no one, plus an is_expiring flag.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class SearchAndFriendingDto(
    @field:SerializedName("setting") val setting: Setting,
    @field:SerializedName("is_expiring") val isExpiring: Boolean
) {
    enum class Setting {
        ANYONE,
        FRIENDS_OF_FRIENDS,
        NO_ONE
    }
}
