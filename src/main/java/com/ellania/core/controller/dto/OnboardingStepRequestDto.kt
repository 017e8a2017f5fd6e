/*
 * The body that names one onboarding step by its string.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class OnboardingStepRequestDto(
    @field:SerializedName("step") val step: String
)
