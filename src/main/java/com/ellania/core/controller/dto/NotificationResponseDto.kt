package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** One entry of the activity list: a notification the server keeps, in the push message's keys. */
data class NotificationResponseDto(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("subtype") val subtype: String?,
    @SerializedName("objId") val objId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("emoji") val emoji: String?,
    @SerializedName("created") val created: String,
    @SerializedName("read") val read: Boolean
)
