/*
 * Declares the onboarding steps as suspend calls, plus two plain reads: flowState and
 * getInvitation, which may return null. Progress can be observed through the tokenStore flow of
 * OnboardingState. Of the steps, only linkAccount returns an AuthResultModel. The two default
 * methods at the end pass their flag on to setMarketingOptIn and setAnalyticsEnabled, so
 * implementers need not override them.
 */
package app.auth

import kotlinx.coroutines.flow.Flow

import telvirix.hello.core.model.auth.AuthResultModel
import telvirix.hello.core.model.auth.AuthorizedInvitationModel
import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.core.model.common.CountryCodeModel
import telvirix.hello.core.onboarding.OnboardingFlowState
import telvirix.hello.core.onboarding.OnboardingState

interface OnboardingRepository {

    val flowState: OnboardingFlowState

    fun getInvitation(): AuthorizedInvitationModel?

    /**
     * Every operation is a suspend function.
     */
    suspend fun loadCountries()

    suspend fun fetchAuthState()

    suspend fun checkEmail(email: String)

    suspend fun checkUsername(username: String)

    suspend fun requestPasswordReset(email: String)

    suspend fun confirmPassword(code: String)

    suspend fun redeemInvite(inviteCode: String)

    suspend fun fetchMagicLink(videoToken: String)

    suspend fun linkAccount(provider: String): AuthResultModel

    suspend fun submitStep(step: OnboardingStepModel)

    suspend fun setCountryCode(country: CountryCodeModel)

    suspend fun requestCode(phoneNumber: String)

    suspend fun verifyCode(code: String)

    /**
     * The step is nullable, so a caller may pass no step at all.
     */
    suspend fun revertStep(step: OnboardingStepModel?)

    suspend fun changePassword(oldPassword: String, newPassword: String)

    suspend fun skipOnboarding()

    suspend fun setAnalyticsEnabled(enable: Boolean)

    suspend fun setMarketingOptIn(optIn: Boolean)

    suspend fun updateProfile(contact: String)

    val tokenStore: Flow<OnboardingState>

    /** Add / edit from the profile: the email path starts at Flagged, the phone path at Country. */
    suspend fun startEditEmail(emailEnabled: Boolean) = setMarketingOptIn(emailEnabled)

    /**
     * Passes the flag unchanged to setAnalyticsEnabled, so an implementation that overrides
     * setAnalyticsEnabled changes this path as well.
     */
    suspend fun startEditPhone(emailEnabled: Boolean) = setAnalyticsEnabled(emailEnabled)
}
