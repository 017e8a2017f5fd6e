package telvirix.hello.core.model.auth

import telvirix.hello.core.model.media.Picture

/** A signed-in session: the user, their token, and the onboarding step still to do (null when done). */
data class AuthResultModel(
    val id: Long,
    val firstName: String?,
    val lastName: String?,
    val nickname: String?,
    val token: String,
    val picture: Picture,
    val nextStep: OnboardingStepModel?
)
