/*
 * Drives the phone number screen during onboarding. It tracks the country code of the repository's
 * phone input state in state, strips that code from typed input and validates the rest. It then
 * sends the digits to the repository and moves to the next screen. On creation it logs a
 * screen-open event for default or invited flows and starts collecting the token store.
 * submitPhone picks the edit path for edit or add flows and the plain path otherwise. Both paths
 * run on the IO dispatcher and switch to Main for navigation and toasts.
 */
package app.onboarding.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.OnboardingRepository
import app.di3.AppContainer
import app.key.DefaultKey
import app.onboarding2.OnboardingFragment
import app.viewmodel.BaseViewModel
import analytics2.OnboardingAnalytics
import analytics2.ProfileAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import events.EventBus
import feed.state.PhoneNumberValidator
import telvirix.hello.core.onboarding.CountryCodeModel
import telvirix.hello.core.onboarding.OnboardingState
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import invitation.OnboardingComponent
import logging.Logger
import onboarding.viewmodel.ScreenRoutes
import retrofit2.HttpException
import android.widget.Toast

class PhoneNumberViewModel(
    private val component: OnboardingComponent,
    private val onboardingInteractor: OnboardingRepository,
    private val phoneNumberValidator: PhoneNumberValidator,
    onboardingAnalytics: OnboardingAnalytics,
    private val eventBus: EventBus,
    private val profileAnalytics: ProfileAnalytics
) : BaseViewModel() {

    /**
     * Only this view model writes it, and observers see it through state. It stays unset until the
     * token store emits its first PhoneInput state.
     */
    private val mutableState: MutableLiveData<CountryCodeModel> = MutableLiveData()
    val state: LiveData<CountryCodeModel> = mutableState

    init {
        if (component.onboardingTypeHolder.onboardingType is OnboardingType.Default || component.onboardingTypeHolder.onboardingType is OnboardingType.Invited) {
            // flowState must be a PhoneInput here, or the cast throws while the view model is
            // being built. The first argument is true when no password is set yet.
            onboardingAnalytics.logCredentialInputScreenOpen(
                !(onboardingInteractor.flowState as OnboardingState.PhoneInput).isPasswordSet(),
                "phone",
                component.onboardingTypeHolder.onboardingType is OnboardingType.Invited
            )
        }

        // Runs until viewModelScope is cancelled. postValue is used because this runs off the main
        // thread, and states other than PhoneInput are ignored.
        viewModelScope.launch(Dispatchers.IO) {
            onboardingInteractor.tokenStore.collect {
                if (it is OnboardingState.PhoneInput) {
                    mutableState.postValue(it.countryCodeModel)
                }
            }
        }
    }

    /**
     * Submits a user's phone number
     *
     * @param phone Phone number to use for the account
     */
    private fun submitPhoneNumberEdit(phone: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only digits are sent, so "+1 555-0100" becomes "15550100".
                onboardingInteractor.checkUsername(phone.filter { it.isDigit() })
                if (component.onboardingTypeHolder.onboardingType is OnboardingType.AddPhoneNumber) {
                    profileAnalytics.logPhoneAdded()
                }

                withContext(Dispatchers.Main) {
                    AppRouter.openNext(ScreenRoutes.create(component))
                }
            } catch (e: HttpException) {
                // A 409 posts a DefaultKey event and closes the navigation chain. It does not show
                // an error.
                when (e.code()) {
                    409 -> {
                        eventBus.post(DefaultKey(), 500L)
                        withContext(Dispatchers.Main) {
                            AppRouter.finishChain()
                        }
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
                    Toast.makeText(AppContainer.getAppComponent().context, e.message, Toast.LENGTH_LONG).show()
                }
                Logger.logError(e)
            }
        }
    }

    private fun submitPhoneNumber(phone: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                onboardingInteractor.confirmPassword(phone.filter { it.isDigit() })
                withContext(Dispatchers.Main) {
                    AppRouter.openNext(ScreenRoutes.create(component))
                }
            } catch (e: HttpException) {
                when (e.code()) {
                    // A 404 opens OnboardingFragment instead of reporting an error.
                    404 -> withContext(Dispatchers.Main) {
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
                    Toast.makeText(AppContainer.getAppComponent().context, e.message, Toast.LENGTH_LONG).show()
                }
                Logger.logError(e)
            }
        }
    }

    /**
     * Method to format phone number.
     *
     * @param phone The unformatted phone number
     */
    fun formatPhoneNumber(phone: String) =
        when (val state = onboardingInteractor.flowState) {
            is OnboardingState.PhoneInput -> {
                // With country code 44, "+447700900123" becomes "7700900123". replace removes
                // every occurrence of "+44", not only a leading one. Input without it comes back
                // unchanged.
                state.countryCodeModel.countryCode.let {
                    val text = "+$it"
                    if (phone.contains(text)) {
                        phone.replace(text, "")
                    } else phone
                }
            }

            else -> phone
        }

    /**
     * Method to verify if the phone number is valid.
     *
     * @param phone The unformatted phone number
     */
    fun isPhoneNumberValid(phone: String) =
        when (val state = onboardingInteractor.flowState) {
            is OnboardingState.PhoneInput -> {
                // The country code is stripped first, so the validator checks only the national
                // part against the numeric code. Any state other than PhoneInput always counts as
                // invalid.
                phoneNumberValidator.isValid(
                    formatPhoneNumber(phone),
                    Integer.valueOf(state.countryCodeModel.countryCode)
                )
            }

            else -> false
        }

    fun sendCode() {
        // Blocks the calling thread until skipOnboarding finishes.
        runBlocking {
            onboardingInteractor.skipOnboarding()
        }
    }

    fun submitPhone(phone: String) {
        // The edit and add flows go through checkUsername and log an analytics event when a phone
        // is added. All other types go through confirmPassword, where a 404 is handled separately.
        when (component.onboardingTypeHolder.onboardingType) {
            OnboardingType.EditPhoneNumber, OnboardingType.AddPhoneNumber -> submitPhoneNumberEdit(phone)
            else -> submitPhoneNumber(phone)
        }
    }
}
