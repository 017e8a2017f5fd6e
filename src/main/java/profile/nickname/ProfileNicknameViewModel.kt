/*
 * Drives the nickname editor: each change restarts a delayed check job whose result lands in
 * inputStateData, a failed check also fetches suggestions, and picking a suggestion feeds it back
 * through the same check. Submitting cancels any pending check, saves on the IO dispatcher, posts
 * ProfileUpdatedEvent and goes back; a failed save becomes an error state.
 */
package profile.nickname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.ProfileLiveModel
import app.profile2.ProfileRepository
import app.viewmodel.BaseViewModel
import events.EventBus
import feedevents.ProfileUpdatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import telvirix.hello.ui.base.customview.NicknameInputView
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * The nickname editor: each typed nickname is checked with the server after a short pause; a
 * taken one shows the server's suggestions. While the nickname cool-down runs the field is
 * disabled.
 */
class ProfileNicknameViewModel(
    private val profileRepository: ProfileRepository,
    private val profileLiveModel: ProfileLiveModel,
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
) : BaseViewModel() {

    private val currentNickname = profileLiveModel.getNickname().orEmpty()

    val nicknameData: LiveData<String> = MutableLiveData(currentNickname)

    /** The state the view model decides: disabled while the cool-down runs. */
    val stateData: LiveData<NicknameInputView.State> = MutableLiveData<NicknameInputView.State>().apply {
        // Any positive lock time puts the field into its disabled state from the start; otherwise
        // stateData holds no value at all.
        if (profileLiveModel.getNicknameLockSeconds() > 0) value = NicknameInputView.State.DisabledState(currentNickname)
    }

    private val mutableSuggestions = MutableLiveData<List<String>>(emptyList())
    val suggestionsData: LiveData<List<String>> = mutableSuggestions

    /** The result of checking what was typed. */
    private val mutableInputState = MutableLiveData<NicknameInputView.State>()
    val inputStateData: LiveData<NicknameInputView.State> = mutableInputState

    private var checkJob: Job? = null

    fun onNicknameChanged(value: String) {
        checkJob?.cancel()
        // The cancel runs before this return, so clearing the field or typing back the current
        // nickname also drops a pending check without posting a result.
        if (value.isBlank() || value == currentNickname) return
        checkJob = viewModelScope.launch(exceptionHandler) {
            // A change within 500 ms cancels this job during the delay, so only the last value is
            // checked; e.g. "ab" then "abc" 200 ms later checks only "abc".
            delay(CHECK_DELAY_MS)
            mutableInputState.value = check(value)
        }
    }

    private suspend fun check(nickname: String): NicknameInputView.State = withContext(Dispatchers.IO) {
        try {
            profileRepository.verifyNickname(nickname)
            NicknameInputView.State.SuccessState(nickname)
        } catch (e: Exception) {
            // Any failure of verifyNickname, not only a taken name, ends in ErrorState; a failing
            // suggestion call falls back to an empty list.
            Logger.error(e)
            val suggestions = try {
                profileRepository.suggestNicknames()
            } catch (e: Exception) {
                emptyList()
            }
            // postValue is needed because this runs on the IO dispatcher.
            mutableSuggestions.postValue(suggestions)
            NicknameInputView.State.ErrorState(nickname)
        }
    }

    fun selectSuggestion(suggestion: String) {
        (nicknameData as MutableLiveData).value = suggestion
        // Going through onNicknameChanged runs the same delayed check for the chosen suggestion.
        onNicknameChanged(suggestion)
    }

    fun submitNickname(nickname: String) {
        checkJob?.cancel()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            try {
                profileRepository.updateNickname(nickname)
                eventBus.post(ProfileUpdatedEvent(profileLiveModel.userId))
                withContext(Dispatchers.Main) { appRouter.back() }
            } catch (e: Exception) {
                Logger.error(e)
                mutableInputState.postValue(NicknameInputView.State.ErrorState(nickname))
            }
        }
    }

    /** Leaves the editor without saving. */
    fun onRetry() {
        checkJob?.cancel()
        appRouter.back()
    }

    private companion object {
        const val CHECK_DELAY_MS = 500L
    }
}
