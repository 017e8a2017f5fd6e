/*
 * The body that carries a nickname to check.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class PersonNicknameVerifyRequestDto(
    @field:SerializedName("nickname") val nickname: String
)
