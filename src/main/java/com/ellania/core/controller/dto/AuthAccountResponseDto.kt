/*
 * One sign-in account of a person. It is a phone (dial code and national number) or an e-mail
 * address, and carries whether it is valid.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class AuthAccountResponseDto(
    @field:SerializedName("dial_code") val dialCode: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("national_number") val nationalNumber: String?,
    @field:SerializedName("type") val type: Type,
    @field:SerializedName("valid") val valid: Boolean
) {
    /**
     * Gson reads an unknown type name as null, despite the non-null declaration.
     */
    enum class Type {
        PHONE,
        EMAIL
    }
}
