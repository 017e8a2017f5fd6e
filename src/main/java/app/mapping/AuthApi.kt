package app.mapping

import com.ellania.core.controller.AuthController
import com.ellania.core.controller.dto.AuthRequestDto
import com.ellania.core.controller.dto.OnboardingStepRequestDto
import telvirix.hello.core.model.auth.AuthResultModel
import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.core.model.media.Picture

/**
 * The auth calls. The checks take a single login, or a pair (login, secret) when the caller has
 * both; postAuth opens the session from such a pair or from a token, with the code that was sent.
 */
class AuthApi(private val controller: AuthController) {

    suspend fun postEmailCheck(email: String) = controller.checkEmail(AuthRequestDto(login = email))

    suspend fun postEmailCheck(credentials: Pair<String, String>) =
        controller.checkEmail(AuthRequestDto(login = credentials.first, secret = credentials.second))

    suspend fun postUsernameCheck(username: String) = controller.checkUsername(AuthRequestDto(login = username))

    suspend fun postUsernameCheck(credentials: Pair<String, String>) =
        controller.checkUsername(AuthRequestDto(login = credentials.first, secret = credentials.second))

    suspend fun postPasswordReset(email: String) = controller.resetPassword(AuthRequestDto(login = email))

    suspend fun postPasswordReset(credentials: Pair<String, String>) =
        controller.resetPassword(AuthRequestDto(login = credentials.first, secret = credentials.second))

    suspend fun postAuth(credentials: Pair<String, String>, code: String?): AuthResultModel =
        controller.auth(AuthRequestDto(login = credentials.first, secret = credentials.second, code = code)).toModel()

    suspend fun postAuth(token: String, code: String?): AuthResultModel =
        controller.auth(AuthRequestDto(token = token, code = code)).toModel()

    /** Checks that a phone (dial code, number) or an e-mail address belongs to the user. */
    suspend fun checkAccount(phone: Pair<String, String>? = null, email: String? = null) =
        controller.checkAccount(AuthRequestDto(login = phone?.second ?: email, dialCode = phone?.first))

    suspend fun submitOnboardingStep(step: OnboardingStepModel) =
        controller.submitOnboardingStep(OnboardingStepRequestDto(step.name))

    suspend fun updateOnboardingStep(step: OnboardingStepModel) = submitOnboardingStep(step)

    private fun com.ellania.core.controller.dto.AuthResponseDto.toModel() = AuthResultModel(
        id = id,
        firstName = firstName,
        lastName = lastName,
        nickname = nickname,
        token = token,
        picture = picture?.let { DtoMappingKt.toPicture(it) } ?: Picture(0, 0, 0, "", ""),
        nextStep = nextStep?.let { OnboardingStepModel.valueOf(it) }
    )
}
