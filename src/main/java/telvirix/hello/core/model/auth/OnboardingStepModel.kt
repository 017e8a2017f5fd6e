package telvirix.hello.core.model.auth

/** The onboarding steps, in the order the sign-up goes through them. */
enum class OnboardingStepModel {
    EMAIL,
    NAME,
    NICKNAME,
    PROFILE_PICTURE,
    ADD_FRIENDS
}
