/*
 * Implements AuthRepository by forwarding each call to AuthApi or PersonApi. Only the two calls
 * that return an AuthResultModel, registerWithPhone and confirmEmail, copy that result into
 * ProfileLiveModel as the current session before returning it. ProfileLiveModel is the only state
 * these methods share, and besides those two it is written only by checkUsernameAvailable.
 */
package app.auth

import app.mapping.AuthApi
import app.mapping.PersonApi
import app.profile.ProfileLiveModel
import telvirix.hello.core.model.auth.AuthResultModel
import telvirix.hello.core.model.auth.OnboardingStepModel

internal class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val personApi: PersonApi,
    private val profileLiveModel: ProfileLiveModel
) : AuthRepository {

    override suspend fun submitOnboardingStep(model: OnboardingStepModel) = authApi.submitOnboardingStep(model)

    override suspend fun checkEmailAvailable(email: String) = authApi.postEmailCheck(email)

    /**
     * The profile is written only after postUsernameCheck returns, so if the check throws,
     * ProfileLiveModel keeps its old value.
     */
    override suspend fun checkUsernameAvailable(username: String) {
        authApi.postUsernameCheck(username)
        profileLiveModel.setEmail(username, false)
    }

    override suspend fun signInWithPassword(email: String, password: String) {
        return authApi.postEmailCheck(credentials = email to password)
    }

    override suspend fun requestPasswordReset(email: String) {
        authApi.postPasswordReset(email)
    }

    override suspend fun registerWithEmail(email: String, password: String) {
        return authApi.postPasswordReset(credentials = email to password)
    }

    override suspend fun registerWithPhone(phone: String, password: String, code: String?): AuthResultModel {
        // The phone number and password go to postAuth as one pair, together with the optional
        // code.
        val result = authApi.postAuth(credentials = phone to password, code = code)
        // The session is set only when postAuth returns; a throw leaves the old session in place.
        // Missing names become empty strings, so a null nickname is stored as "".
        profileLiveModel.setSession(
            id = result.id,
            firstName = result.firstName ?: "",
            lastName = result.lastName ?: "",
            nickname = result.nickname ?: "",
            token = result.token,
            photo = result.picture.photoUrl,
            thumbnail = result.picture.thumbnailUrl
        )
        return result
    }

    override suspend fun fetchMagicLink(token: String) {
        personApi.requestMagicLink(token = token)
    }

    override suspend fun confirmEmail(token: String, code: String): AuthResultModel {
        // Here the token, not a credentials pair, is passed as postAuth's first argument alongside
        // the code.
        val result = authApi.postAuth(token, code = code)
        profileLiveModel.setSession(
            id = result.id,
            firstName = result.firstName ?: "",
            lastName = result.lastName ?: "",
            nickname = result.nickname ?: "",
            token = result.token,
            photo = result.picture.photoUrl,
            thumbnail = result.picture.thumbnailUrl
        )
        return result
    }

    override suspend fun updateEmail(email: String, password: String) {
        return authApi.postUsernameCheck(credentials = email to password)
    }
}
