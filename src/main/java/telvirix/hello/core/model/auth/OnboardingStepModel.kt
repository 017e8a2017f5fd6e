package telvirix.hello.core.model.auth

/** The onboarding steps the server asks for, in the order a new account goes through them. */
enum class OnboardingStepModel {
    EMAIL,
    NAME,
    NICKNAME,
    PROFILE_PICTURE,
    ADD_FRIENDS
}
