package onboarding.nickname

import analytics2.OnboardingAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.OnboardingRepository
import app.profile2.ProfileRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import retrofit2.HttpException
import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.ui.base.customview.NicknameInputView

/**
 * The nickname step (NicknameInputFragment): offers the first free suggestion, checks each input
 * with the server (free = SuccessState, taken or not allowed = ErrorState), saves the chosen one and
 * moves on to the picture step.
 */
class NicknameViewModel(
    private val interactor: OnboardingRepository,
    private val profileRepository: ProfileRepository,
    analytics: OnboardingAnalytics
) : BaseViewModel() {

    private val states = MutableLiveData<NicknameInputView.State>()
    private val nicknames = MutableLiveData<String>()
    private var check: Job? = null

    init {
        analytics.logUserNameScreenOpen()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            profileRepository.fetchPerson().firstOrNull()?.let { nicknames.postValue(it) }
        }
    }

    fun states(): LiveData<NicknameInputView.State> = states

    fun nicknames(): LiveData<String> = nicknames

    /** Checks the typed nickname once typing pauses (300 ms); a newer input cancels the older check. */
    fun onNicknameInput(nickname: String) {
        check?.cancel()
        if (nickname.isEmpty()) return
        check = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            delay(300)
            states.postValue(verify(nickname))
        }
    }

    /** Under two characters no server result is shown: the field reports the error itself. */
    fun onNicknameTooShort(nickname: String) {
        check?.cancel()
        states.value = NicknameInputView.State.ErrorState(nickname)
    }

    fun submitNickname(nickname: String) {
        check?.cancel()
        states.value = NicknameInputView.State.DisabledState(nickname)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                profileRepository.updateNickname(nickname)
                interactor.revertStep(OnboardingStepModel.PROFILE_PICTURE)
            } catch (e: HttpException) {
                states.postValue(NicknameInputView.State.ErrorState(nickname))
            } catch (e: Exception) {
                Logger.logError(e)
                states.postValue(NicknameInputView.State.SuccessState(nickname))
            }
        }
    }

    private suspend fun verify(nickname: String): NicknameInputView.State = try {
        profileRepository.verifyNickname(nickname)
        NicknameInputView.State.SuccessState(nickname)
    } catch (e: HttpException) {
        NicknameInputView.State.ErrorState(nickname)
    }
}
