/*
 * A registered device as the server reports it. It holds the app branch and build, the app version
 * split into major, minor and fix numbers, the device id, platform, push token, manufacturer,
 * model and OS version. Each field may be null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class DeviceResponseDto(
    @field:SerializedName("branch_info") val branchInfo: String?,
    @field:SerializedName("build_info") val buildInfo: String?,
    @field:SerializedName("fix_version") val fixVersion: Int?,
    @field:SerializedName("major_version") val majorVersion: Int?,
    @field:SerializedName("minor_version") val minorVersion: Int?,
    @field:SerializedName("device_id") val deviceId: String?,
    @field:SerializedName("platform") val platform: String?,
    @field:SerializedName("push_token") val pushToken: String?,
    @field:SerializedName("manufacturer") val manufacturer: String?,
    @field:SerializedName("model") val model: String?,
    @field:SerializedName("os_version") val osVersion: String?
)
