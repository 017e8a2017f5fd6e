package com.ellania.core.controller

import com.ellania.core.controller.dto.AuthRequestDto
import com.ellania.core.controller.dto.AuthResponseDto
import com.ellania.core.controller.dto.OnboardingStepRequestDto
import retrofit2.http.Body
import retrofit2.http.POST

/** Sign-up and sign-in: checks that send a code, the session call that takes it, onboarding steps. */
interface AuthController {

    @POST("/hm/auth/email/check")
    suspend fun checkEmail(@Body body: AuthRequestDto)

    @POST("/hm/auth/username/check")
    suspend fun checkUsername(@Body body: AuthRequestDto)

    @POST("/hm/auth/password/reset")
    suspend fun resetPassword(@Body body: AuthRequestDto)

    /** Opens a session from a login with its code, or from a token with its code. */
    @POST("/hm/auth")
    suspend fun auth(@Body body: AuthRequestDto): AuthResponseDto

    @POST("/hm/auth/account/check")
    suspend fun checkAccount(@Body body: AuthRequestDto)

    @POST("/hm/auth/onboarding/step")
    suspend fun submitOnboardingStep(@Body body: OnboardingStepRequestDto)
}
