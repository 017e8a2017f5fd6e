/*
 * Drives a code-entry onboarding screen, exposing status and message text plus one-shot success
 * and code events to the UI. On construction it logs that the screen opened and starts two IO
 * coroutines in viewModelScope. One acquires smsRetriever and forwards each emitted code to
 * codeEvent. The other turns each OnboardingState from interactor.tokenStore into status and
 * message text. smsRetriever is acquired again on resend and released in onCleared.
 */
package onboarding.viewmodel

import analytics2.OnboardingAnalytics
import app.auth.OnboardingRepository
import app.clipboard.ClipboardProvider
import providers.ResourceProvider
import app.resource.ManagedResource
import app.resources.StringResources
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import app.viewmodel.latestValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import telvirix.hello.core.onboarding.OnboardingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger

class OnboardingViewModel(
    private val interactor: OnboardingRepository,
    private val resources: ResourceProvider,
    private val clipboardProvider: ClipboardProvider,
    private val onboardingAnalytics: OnboardingAnalytics,
    private val smsRetriever: ManagedResource
) : BaseViewModel() {
    /**
     * Status text from string resources. Background coroutines set it with postValue, and the UI
     * reads it through loading.
     */
    private val loadingState = MutableLiveData<String>()
    val loading = loadingState as LiveData<String>

    private val messageState = MutableLiveData<String>()
    val message = messageState as LiveData<String>

    /**
     * Posted once per verifyCode attempt: true after linkAccount returns, false when the attempt
     * throws.
     */
    val successEvent = SingleLiveEvent<Boolean>()
    /**
     * Receives each code emitted by smsRetriever.source through CodeCollector.
     */
    val codeEvent = SingleLiveEvent<String>()

    init {
        onboardingAnalytics.logCodeEnterScreenOpen()

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Acquire runs before collecting source. collect then suspends until the flow
            // completes or viewModelScope is cancelled.
            smsRetriever.acquire()
            smsRetriever.source.collect(CodeCollector(this@OnboardingViewModel))
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            interactor.tokenStore.collect(StateCollector(this@OnboardingViewModel))
        }
    }

    fun startVerification() {
        onboardingAnalytics.logCodeResend()

        // Acquires smsRetriever again, reloads countries and shows the codeResent status. The
        // message field is reposted with its latest value.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            smsRetriever.acquire()
            interactor.loadCountries()
            loadingState.postValue(resources.getString(StringResources.codeResent))
            messageState.postValue(message.latestValue)
        }
    }

    /**
     * Releases the retriever before the base class clears, pairing with the acquire calls.
     */
    override fun onCleared() {
        smsRetriever.release()
        super.onCleared()
    }

    fun requestCode() {
        // Blocks the calling thread until the request has finished
        runBlocking {
            interactor.fetchAuthState()
        }
    }

    fun verifyCode(code: String) {
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            try {

                val authResult = interactor.linkAccount(code)
                onboardingAnalytics.logCodeEnter(true)
                successEvent.postValue(true)
                // Waits 500 ms after posting success, then calls revertStep with the step returned
                // by linkAccount.
                delay(500)
                interactor.revertStep(authResult.nextStep)
            } catch (e: Exception) {
                Logger.error(e)
                onboardingAnalytics.logCodeEnter(false)
                successEvent.postValue(false)
            }
        }
    }

    private class CodeCollector(
        private val viewModel: OnboardingViewModel
    ) : FlowCollector<String> {
        private fun emitCode(code: String) {
            viewModel.codeEvent.postValue(code)
        }

        override suspend fun emit(value: String) {
            emitCode(value)
        }

    }

    private class StateCollector(
        private val viewModel: OnboardingViewModel
    ) : FlowCollector<OnboardingState> {
        private fun handleState(state: OnboardingState) {
            // Plain shows codeSent with the raw value. Phone shows codeSentToPhone with a joined
            // number, so country code 44 and number 7700 give "+44 7700". Any other state leaves
            // both fields unchanged.
            when (state) {
                is OnboardingState.Plain -> {
                    viewModel.loadingState.postValue(viewModel.resources.getString(StringResources.codeSent))
                    viewModel.messageState.postValue(state.value)
                }

                is OnboardingState.Phone -> {
                    viewModel.loadingState.postValue(viewModel.resources.getString(StringResources.codeSentToPhone))
                    viewModel.messageState.postValue("+${state.country.countryCode} ${state.number}")
                }

                else -> Unit
            }
        }

        override suspend fun emit(value: OnboardingState) {
            handleState(value)
        }

    }
}
