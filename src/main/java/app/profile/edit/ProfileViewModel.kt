/*
 * Keeps a profile-editing screen's data in LiveData and sends the user to the matching editor
 * screens. When the view model is created, it starts three coroutines on Dispatchers.IO inside
 * viewModelScope. One filters the event bus for media picked for the profile and uploads the first
 * item. One filters the bus for DefaultKey events and opens a bottom sheet. One turns each profile
 * live model emission into a ProfileModel for the profile LiveData. The upload flag is posted true
 * before an upload starts and false once it ends, whether it succeeds or fails.
 */
package app.profile.edit

import analytics2.MediaAnalytics
import analytics2.ProfileAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.SheetFragment
import app.dialog.FriendSheetRequest
import app.key.DefaultKey
import app.media.events.MediaSelectionEvent
import app.mediapicker.GalleryFragment
import app.onboarding.phone.PhoneInputFragment
import app.profile.ProfileLiveModel
import app.profile.fieldedit.ProfileFieldEditFragment
import app.profile.fieldedit.ProfileFieldEditFragment.ProfileFieldType
import profile.fullname.EditFullNameFragment
import profile.nickname.ProfileEditNicknameFragment
import app.profile2.ProfileRepository
import app.provider.EmailInputFragment
import app.screen.ScreenComponent
import app.viewmodel.BaseViewModel
import di.component.AppComponent
import events.EventBus
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.thread.MemberManageOptions
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.core.util.event.media.MediaTarget
import invitation.OnboardingComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File

class ProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val profileLiveModel: ProfileLiveModel,
    private val component: AppComponent,
    profileAnalytics: ProfileAnalytics,
    private val mediaAnalytics: MediaAnalytics,
    private val eventBus: EventBus
) : BaseViewModel() {

    /**
     * True only while an upload runs; updated with postValue because uploads finish on an IO
     * thread.
     */
    private val uploadingMutable = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = uploadingMutable

    private val profileStateMutable = MutableLiveData<ProfileModel>()

    val profile: LiveData<ProfileModel> = profileStateMutable
    private val navigationMutable = MutableLiveData<Boolean>()
    val navigation: LiveData<Boolean> = navigationMutable

    /**
     * Reacts only to selections whose target is MediaTarget.Profile and uploads the first selected
     * item. An empty selection or a non-media item throws here, and the catch logs it instead of
     * ending the event bus collection.
     */
    private inner class ProfileMediaCollector : FlowCollector<MediaSelectionEvent> {
        override suspend fun emit(value: MediaSelectionEvent) {
            try {
                if (value.target is MediaTarget.Profile) {
                    uploadMedia(value.selected.first() as PendingModel.Media)
                }
            } catch (e: Exception) {
                Logger.log(e)
            }
        }

    }

    // Passes on only the media selection events of the upstream flow.
    class MediaEventFlow(private val upstream: Flow<Any>) : Flow<MediaSelectionEvent> {

        /**
         * Each collect call subscribes to the upstream flow again, wrapping the collector in a
         * filter.
         */
        override suspend fun collect(collector: FlowCollector<MediaSelectionEvent>) {
            upstream.collect(MediaEventFilter(collector))
        }

        class MediaEventFilter(private val downstream: FlowCollector<MediaSelectionEvent>) :
            FlowCollector<Any> {
            /**
             * Values of any other type are dropped without notice.
             */
            override suspend fun emit(value: Any) {
                if (value is MediaSelectionEvent) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * A single shared object, so every instance opens the same sheet. The event's value is
     * ignored, and any DefaultKey opens the Info friend sheet. It switches to Dispatchers.Main
     * because the collection runs on Dispatchers.IO.
     */
    object BottomSheetEventHandler : FlowCollector<DefaultKey> {
        override suspend fun emit(value: DefaultKey) {
            withContext(Dispatchers.Main) {
                AppRouter.openModalBottomSheet(
                    SheetFragment.factory.create(ScreenComponent.create(FriendSheetRequest.Info))
                )
            }
        }
    }

    // Passes on only the DefaultKey events of the upstream flow.
    class BottomSheetEventFlow(private val upstream: Flow<Any>) : Flow<DefaultKey> {

        override suspend fun collect(collector: FlowCollector<DefaultKey>) {
            upstream.collect(BottomSheetEventFilter(collector))
        }

        class BottomSheetEventFilter(private val downstream: FlowCollector<DefaultKey>) :
            FlowCollector<Any> {
            /**
             * Values of any other type are dropped without notice.
             */
            override suspend fun emit(value: Any) {
                if (value is DefaultKey) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * The flag is posted before the coroutine launches, so observers can show progress right away.
     * The finally block posts false after success, failure or cancellation. Errors are logged and
     * not rethrown, so a failed upload goes true then false with no other signal.
     */
    private fun uploadMedia(media: PendingModel.Media) {
        val file = File(media.filePath)
        uploadingMutable.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                profileRepository.uploadFile(file)
            } catch (e: Exception) {
                Logger.log(e)
            } finally {
                uploadingMutable.postValue(false)
            }
        }
    }

    /**
     * Opens the nickname editor with a slide transition.
     */
    fun openProfileDetails() {
        AppRouter.openFullScreen(
            ProfileEditNicknameFragment.newInstance(component),
            ActivityTransition.Slide()
        )
    }

    /**
     * An onboarding component is built for every type, even types that only reach the empty else
     * branch. Email types turn marketing opt-in off, and phone types turn analytics off; each is
     * set in a coroutine after the screen is requested.
     */
    fun openOnboarding(onboarding: OnboardingType) {
        val onboardingComponent = OnboardingComponent.FACTORY.create(onboarding)

        when (onboarding) {
            OnboardingType.EditEmail,
            OnboardingType.AddEmail -> {
                AppRouter.openFullScreen(EmailInputFragment.newInstance(onboardingComponent))
                viewModelScope.launch {
                    onboardingComponent.onboardingState.setMarketingOptIn(false)
                }
            }
            OnboardingType.AddPhoneNumber,
            OnboardingType.EditPhoneNumber -> {
                AppRouter.openFullScreen(PhoneInputFragment.newInstance(onboardingComponent))
                viewModelScope.launch {
                    onboardingComponent.onboardingState.setAnalyticsEnabled(false)
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the full-name editor with a slide transition.
     */
    fun openProfilePreview() {
        AppRouter.openFullScreen(
            EditFullNameFragment.newInstance(component),
            ActivityTransition.Slide()
        )
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the LiveData fields
     * above already exist when these coroutines start posting to them.
     */
    init {
        profileAnalytics.trackScreenOpen()
        viewModelScope.launch(Dispatchers.IO) {
            MediaEventFlow(eventBus.events).collect(ProfileMediaCollector())
        }
        viewModelScope.launch(Dispatchers.IO) {
            BottomSheetEventFlow(eventBus.events).collect(BottomSheetEventHandler)
        }
        // Each profile update becomes a new value of the profile LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            profileLiveModel.lifecycleScope.collect(ProfileUpdateCollector())
        }
    }

    /**
     * Opens the gallery for MediaTarget.Profile. ProfileMediaCollector uploads media for that
     * target when it arrives on the event bus.
     */
    fun openProfilePhotoEditor() {
        mediaAnalytics.trackGalleryScreenOpen("Profile_edit_screen")
        AppRouter.openFullScreen(
            GalleryFragment.newInstance(MediaTarget.Profile, 1),
            ActivityTransition.Push()
        )
    }

    /**
     * Home and bio share one field editor and differ only by ProfileFieldType.
     */
    fun openHome(){
        AppRouter.openFullScreen(ProfileFieldEditFragment.newInstance(component,
                                                                      ProfileFieldType.HOME))
    }

    fun openBio(){
        AppRouter.openFullScreen(ProfileFieldEditFragment.newInstance(component,
                                                                      ProfileFieldType.BIO))
    }

    /**
     * Maps fields under new names: bio becomes descriptionHtml, isMuted becomes isBlocked,
     * isOfficial becomes isPremium, and nicknameLockSeconds becomes nicknameEditTimeout. The
     * relation status is always MYSELF, and manage options are always a new default
     * MemberManageOptions, whatever the input holds.
     */
    private inner class ProfileUpdateCollector : FlowCollector<ProfileLiveModel> {
        override suspend fun emit(value: ProfileLiveModel) {
            profileStateMutable.postValue(
                ProfileModel(
                    id = value.userId,
                    firstName = value.firstName,
                    lastName = value.lastName,
                    nickname = value.nickname,
                    nicknameEditTimeout = value.nicknameLockSeconds,
                    descriptionHtml = value.bio,
                    relationStatus = PersonRelationStatus.MYSELF,
                    image = value.image,
                    smallImage = value.thumbnail,
                    isBlocked = value.isMuted,
                    isHidePostsFrom = value.isHidePosts,
                    isShowInSearch = value.isVisible,
                    isPremium = value.isOfficial,
                    email = value.email,
                    address = value.address,
                    phone = value.phone,
                    emailVerified = value.isEmailVerified,
                    manageOptions = MemberManageOptions()
                )
            )
        }
    }
}
