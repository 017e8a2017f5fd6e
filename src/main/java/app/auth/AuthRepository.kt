/*
 * Declares the sign-in, registration and account calls as suspend functions; only
 * registerWithPhone and confirmEmail return an AuthResultModel, and the others return nothing. The
 * same interface is also reachable as AuthApi through the typealias at the end.
 */
package app.auth

import telvirix.hello.core.model.auth.AuthResultModel
import telvirix.hello.core.model.auth.OnboardingStepModel

interface AuthRepository {

    suspend fun checkEmailAvailable(email: String)

    suspend fun checkUsernameAvailable(username: String)

    suspend fun signInWithPassword(email: String, password: String)

    suspend fun requestPasswordReset(email: String)

    suspend fun registerWithEmail(email: String, password: String)

    /**
     * The code parameter is nullable, so this call can be made without a code.
     */
    suspend fun registerWithPhone(countryIso: String, phone: String, code: String?): AuthResultModel

    suspend fun submitOnboardingStep(step: OnboardingStepModel)

    suspend fun fetchMagicLink(videoToken: String)

    suspend fun confirmEmail(email: String, code: String): AuthResultModel

    suspend fun updateEmail(userId: String, email: String)
}

/** The repository under the name the state machine imports. */
typealias AuthApi = AuthRepository
