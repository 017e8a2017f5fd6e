package telvirix.hello.core.onboarding

import app.thread.sync.DeepLinkStore

/**
 * What an onboarding flow is for: a plain sign-in / sign-up, one opened by an invitation link, or
 * adding / editing the email or phone number of a signed-in profile.
 */
sealed class OnboardingType {

    object Default : OnboardingType()

    /** Opened from an invitation link: the thread the user is invited to and who sent it. */
    data class Invited(
        val groupName: String?,
        val groupPicture: String?,
        val groupDescription: String?,
        val inviterName: String
    ) : OnboardingType() {
        /** The deep-link token the invitation came with. */
        val invitationId: String? = DeepLinkStore.getToken()

        val avatar: String? get() = groupPicture
        val message: String? get() = groupDescription
        val signature: String get() = groupName.orEmpty()

        fun displayName(): String = groupName.orEmpty()
    }

    object AddEmail : OnboardingType()
    object EditEmail : OnboardingType()
    object AddPhoneNumber : OnboardingType()
    object EditPhoneNumber : OnboardingType()
}
