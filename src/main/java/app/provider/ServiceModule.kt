/*
 * Checks an email address and, on the IO dispatcher, asks the onboarding repository for a code,
 * then moves the router on the main thread. The onboarding type, read from the component's holder,
 * chooses between the add/change path and the log-in/sign-up path, and it also decides how each
 * HTTP error is handled. Back blocks until the repository has skipped onboarding.
 */
package app.provider

import analytics2.OnboardingAnalytics
import analytics2.ProfileAnalytics
import android.util.Patterns
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.auth.OnboardingRepository
import app.di3.AppContainer
import app.key.DefaultKey
import app.onboarding2.OnboardingFragment
import app.viewmodel.BaseViewModel
import events.EventBus
import invitation.OnboardingComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import onboarding.viewmodel.ScreenRoutes
import retrofit2.HttpException
import telvirix.hello.core.onboarding.OnboardingState
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * The email screen (EmailInputFragment): checks the address and asks for a code, to log in or sign
 * up (state machine requestCode) or to add / change the profile's email (verifyCode); then the code
 * screen opens. The same steps as the phone screen's PhoneNumberViewModel.
 */
class ServiceModule(
    private val component: OnboardingComponent,
    private val onboardingInteractor: OnboardingRepository,
    onboardingAnalytics: OnboardingAnalytics,
    private val eventBus: EventBus,
    private val profileAnalytics: ProfileAnalytics
) : BaseViewModel() {

    /**
     * A getter, so every read sees the holder's current type rather than the one at construction.
     */
    private val type: OnboardingType get() = component.onboardingTypeHolder.type

    init {
        val state = onboardingInteractor.flowState
        // The screen-open event is logged only for the Default and Invited types while the flow is
        // Flagged; its first argument is the inverse of emailEnabled.
        if ((type is OnboardingType.Default || type is OnboardingType.Invited) && state is OnboardingState.Flagged) {
            onboardingAnalytics.logCredentialInputScreenOpen(!state.emailEnabled, "email", type is OnboardingType.Invited)
        }
    }

    fun validateEmail(email: String): Boolean {
        val value = email.trim()
        return value.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(value).matches()
    }

    fun submitEmail(email: String) {
        val value = email.trim()
        // The path is fixed before the coroutine starts, so the request and its error handling use
        // the same type.
        val edit = type == OnboardingType.AddEmail || type == OnboardingType.EditEmail
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Both calls take the trimmed address; the next screen opens only if the call
                // returns without throwing.
                if (edit) onboardingInteractor.verifyCode(value) else onboardingInteractor.requestCode(value)
                withContext(Dispatchers.Main) {
                    AppRouter.openNext(ScreenRoutes.create(component))
                }
            } catch (e: HttpException) {
                when {
                    // The address belongs to another account: as on the phone screen, the chain closes.
                    edit && e.code() == 409 -> {
                        eventBus.post(DefaultKey(), 500L)
                        withContext(Dispatchers.Main) {
                            AppRouter.finishChain()
                        }
                    }
                    // On the log-in/sign-up path a 404 opens OnboardingFragment instead of the
                    // code screen.
                    !edit && e.code() == 404 -> withContext(Dispatchers.Main) {
                        AppRouter.openNext(OnboardingFragment.newInstance(component))
                    }
                    else -> {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(AppContainer.getAppComponent().context, e.message(), Toast.LENGTH_LONG).show()
                        }
                        Logger.logError(e)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(AppContainer.getAppComponent().context, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                }
                Logger.logError(e)
            }
        }
    }

    /** Back leaves the email path: the state machine returns to Idle. */
    fun onBack() {
        // runBlocking holds the calling thread until skipOnboarding returns.
        runBlocking {
            onboardingInteractor.skipOnboarding()
        }
    }
}
