/*
 * Tracks the nickname and email typed during onboarding, exposes whether submit is allowed and
 * whether work is in progress, and sends both values to the onboarding repository. The text
 * callbacks store input and recompute submitEnabled. A NicknameEvent from the event bus turns
 * loading on and disables submit. A finished submit turns loading off and reverts the NICKNAME
 * step.
 */
package onboarding

import analytics2.OnboardingAnalytics
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.OnboardingRepository
import app.viewmodel.BaseViewModel
import eventmodel.NicknameEvent
import events.EventBus
import telvirix.hello.core.model.auth.OnboardingStepModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val onboardingInteractor: OnboardingRepository,
    private val eventBus: EventBus,
    onboardingAnalytics: OnboardingAnalytics,
) : BaseViewModel() {

    /**
     * Both start empty, so submit stays disabled until each has non-blank text.
     */
    private var nickname: String = ""
    private var email: String = ""

    private val mutableSubmitEnabled = MutableLiveData<Boolean>(false)
    val submitEnabled: LiveData<Boolean>
        get() = mutableSubmitEnabled

    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = mutableLoading

    init {
        onboardingAnalytics.logNameScreenOpen()

        // The collection lives in viewModelScope and stops when the ViewModel is cleared. Nothing
        // here re-enables submit after an event until a text field changes.
        with(viewModelScope) {
            launch(Dispatchers.Main) {
                eventBus.events().filterIsInstance<NicknameEvent>().collect {
                    mutableLoading.value = true
                    mutableSubmitEnabled.value = false
                }
            }
        }
    }

    private fun updateSubmitEnabled() {
        mutableSubmitEnabled.value = isFormValid()
    }

    private fun isFormValid(): Boolean {
        // Whitespace-only input counts as blank, so "  " keeps the form invalid.
        return !nickname.isBlank() &&
                !email.isBlank()
    }

    fun submit() {
        // Runs on Main so LiveData value writes are allowed. If changePassword throws,
        // exceptionHandler receives it, and the loading reset and revertStep are skipped.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            onboardingInteractor.changePassword(nickname, email)

            mutableLoading.value = false

            onboardingInteractor.revertStep(OnboardingStepModel.NICKNAME)
        }
    }

    fun onNicknameChanged(editable: Editable?) {
        nickname = editable.toString()
        updateSubmitEnabled()
    }

    fun onEmailChanged(editable: Editable?) {
        email = editable.toString()
        updateSubmitEnabled()
    }

    fun onSubmitClicked() {
        // Checks the form again so submission depends on the current input, not only on the
        // button's state.
        if (isFormValid()) {
            submit()
        }
    }
}
