/*
 * Runs the optional email step of onboarding. Creating the model logs that the screen opened.
 * isValidEmail trims the input and checks it against Android's email pattern. Both submitEmail and
 * skipEmail run a coroutine on the Default dispatcher with the base class's exceptionHandler: the
 * first calls redeemInvite with the trimmed address and the second submits step EMAIL, and then
 * each reverts step NAME.
 */
package onboarding.email

import android.util.Patterns
import analytics2.OnboardingAnalytics
import app.auth.OnboardingRepository
import app.viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telvirix.hello.core.model.auth.OnboardingStepModel

class EmailOnboardingViewModel(
    private val interactor: OnboardingRepository,
    private val onboardingAnalytics: OnboardingAnalytics,
) : BaseViewModel() {

    init {
        onboardingAnalytics.logOptionalEmailScreenOpen()
    }

    /**
     * Trimming first means an input of only spaces becomes empty and returns false, and an address
     * typed with a stray trailing space still passes.
     */
    fun isValidEmail(email: String): Boolean {
        val emailVal = email.trim()

        return emailVal.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailVal)
            .matches()
    }

    fun submitEmail(email: String) {
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            val emailVal = email.trim()

            // revertStep runs only after redeemInvite returns; if redeemInvite throws, the
            // exceptionHandler receives the error and NAME is not reverted.
            interactor.redeemInvite(emailVal)
            interactor.revertStep(OnboardingStepModel.NAME)
        }
    }

    fun skipEmail() {
        onboardingAnalytics.skipOptionalEmail()
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            interactor.submitStep(OnboardingStepModel.EMAIL)
            interactor.revertStep(OnboardingStepModel.NAME)
        }
    }
}
