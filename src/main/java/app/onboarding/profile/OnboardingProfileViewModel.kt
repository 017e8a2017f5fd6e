package app.onboarding.profile

import analytics2.OnboardingAnalytics
import app.auth.OnboardingRepository
import app.media.events.MediaSelectionEvent
import app.mediapicker.GalleryFragment
import app.profile2.ProfileRepository
import app.viewmodel.BaseViewModel
import app.viewmodel.requireValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import events.EventBus
import telvirix.hello.core.model.auth.AuthorizedInvitationModel
import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.PushTransitionProvider
import telvirix.hello.core.util.event.media.MediaTarget
import java.io.File
import logging.Logger

/**
 * Keeps the onboarding photo step in `mutableStep` and a busy flag in `mutableLoading`. Gallery
 * results come back through the `EventBus` collector started in `init`, and `uploadPendingPhoto`
 * reads the resulting step to decide between uploading and skipping.
 */
class OnboardingProfileViewModel(
    private val repository: ProfileRepository,
    private val interactor: OnboardingRepository,
    private val analytics: OnboardingAnalytics
) : BaseViewModel() {

    private val mutableStep = MutableLiveData<ServiceModule>(ServiceModule.ReplyState)
    private val mutableLoading = MutableLiveData(false)

    val step: LiveData<ServiceModule> = mutableStep

    val loading: LiveData<Boolean> = mutableLoading

    val invitation: AuthorizedInvitationModel?
        get() = interactor.getInvitation()

    init {
        analytics.logNuxPhotoScreenOpen()

        // Runs in `viewModelScope`, so collection stops when the view model is cleared. Because it
        // runs on IO, every state change it causes goes through `postValue`.
        viewModelScope.launch(Dispatchers.IO) {
            EventBus.events()
                .filterIsInstance<MediaSelectionEvent>()
                .collect(ProfileMediaCollector(this@OnboardingProfileViewModel))
        }
    }

    fun uploadPendingPhoto() {
        if (mutableLoading.requireValue()) return

        val state = step.value
            ?.let { it as? PictureState.Picked }
            ?: (step.value as? PictureState.Forwarded)?.service
            ?.let { it as? PictureState.Picked }

        if (state != null) {
            val file = state.file

            if (file != null) {
                // `value =` must run on the main thread, so callers must call this method from
                // there. Later updates from the IO coroutine use `postValue`.
                mutableLoading.value = true

                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        repository.uploadPhoto(file)
                    } catch (e: Exception) {
                        Logger.logError(e)
                        mutableLoading.postValue(false)
                        // If the upload fails, the flag is cleared and the onboarding steps are
                        // not run, so the user can retry.
                        return@launch
                    }

                    try {
                        // Loading is cleared before the steps run, so a failure in
                        // `runOnboardingSteps` is only logged and does not leave the screen busy.
                        mutableLoading.postValue(false)

                        runOnboardingSteps(false)
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                }

                return
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                runOnboardingSteps(true)
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    fun openPhotoPicker(parent: ServiceModule) {
        if (mutableLoading.requireValue()) return

        // The analytics label depends on whether the step was still `Reset` when the picker
        // opened.
        if (mutableStep.requireValue() is PictureState.Reset) {
            analytics.logNuxPhotoResult("Add_photo")
        } else {
            analytics.logLookinGoodResult("Pick_another")
        }

        // A `Forwarded` parent is stored unchanged; anything else is wrapped. `postValue` is
        // asynchronous, so the step may change only after the gallery has opened.
        mutableStep.postValue(
            parent as? PictureState.Forwarded
                ?: ServiceModule.Wrapped(parent)
        )

        val fragment = GalleryFragment.newInstance(MediaTarget.SignUp, 1)

        AppRouter.openNext(
            fragment,
            true,
            transitionProvider = PushTransitionProvider(),
            clearTop = false,
            hideKeyboard = true
        )
    }

    fun onNotNowClicked() {
        analytics.logNuxPhotoResult("Not_now")
        analytics.logLookinGoodScreenOpen()

        mutableStep.postValue(ServiceModule.Dismissed)
    }

    // The profile picture step is only submitted when no photo was uploaded.
    private suspend fun runOnboardingSteps(viewPhoto: Boolean) {
        analytics.logLookinGoodResult("Ready")

        if (viewPhoto) {
            interactor.submitStep(OnboardingStepModel.PROFILE_PICTURE)
        }

        interactor.revertStep(OnboardingStepModel.ADD_FRIENDS)
    }

    private class ProfileMediaCollector(
        private val viewModel: OnboardingProfileViewModel
    ) : FlowCollector<MediaSelectionEvent> {
        override suspend fun emit(value: MediaSelectionEvent) {
            try {
                if (value.target is MediaTarget.SignUp) {
                    viewModel.mutableStep.postValue(ServiceModule.Photo(value.selected.first().let { it as PendingModel.Media }.filePath.let { File(it) }))
                    viewModel.analytics.logLookinGoodScreenOpen()
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

}
