package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** Sets the device's push token and, when given, the notification settings. */
data class ProvisioningRequestDto(
    @field:SerializedName("push_token") val pushToken: String? = null,
    @field:SerializedName("app_id") val appId: String? = null,
    @field:SerializedName("notification_settings") val notificationSettings: PersonNotificationPreferencesResponseDto? = null
)
