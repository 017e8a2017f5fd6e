/*
 * The provisioning reply: the auth accounts, the device record, and notification settings of the
 * same type that ProvisioningRequestDto sends.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ProvisioningResponseDto(
    @field:SerializedName("auth_accounts") val authAccounts: List<AuthAccountResponseDto>,
    @field:SerializedName("device") val device: DeviceResponseDto,
    @field:SerializedName("notification_settings") val notificationSettings: PersonNotificationPreferencesResponseDto
)
