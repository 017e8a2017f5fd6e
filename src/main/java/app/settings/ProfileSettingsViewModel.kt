/*
 * Backs the profile settings screen by exposing its settings, a logged-in signal and the person's
 * privacy settings, and by routing navigation through AppRouter. On construction it records
 * analytics, checks whether any people are stored, subscribes to the event bus so that each
 * MentionEvent reruns that check, and loads the person into personModelFlow. A privacy update
 * reads the current model, sends a copy with one field changed to personApi, then publishes it. A
 * mutex makes these updates run one at a time, and updates made before the person has loaded are
 * dropped.
 */
package app.settings

import about.AboutFragment
import analytics2.SettingsAnalytics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di3.AppContainer
import events.EventBus
import feedback.FeedbackFragment
import feedbackconfig.FeedbackConfigs
import telvirix.hello.core.model.user.PersonPrivacySettingsModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import links.UrlLauncher
import logging.Logger
import logout.LogoutRepository
import nextscreen.NextScreenFragment
import app.mapping.PersonApi
import app.profile.ProfileLiveModel
import app.resources.StringResources
import torvirex.AppComponent
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import app.dialog.FriendSheetRequest
import app.dialog.SheetFragment
import app.screen.ScreenComponent

class ProfileSettingsViewModel(
    private val profileLiveModel: ProfileLiveModel,
    private val personApi: PersonApi,
    private val logoutRepository: LogoutRepository,
    private val settingsAnalytics: SettingsAnalytics,
    private val eventBus: EventBus
) : BaseViewModel() {

    /**
     * Built once at construction from isVisible() as given and the negation of isOfficial();
     * nothing in this class updates it later.
     */
    val settings = MutableLiveData<SettingsConfig>(SettingsConfig(
        profileLiveModel.isVisible(),
        !profileLiveModel.isOfficial()))

    /**
     * Receives true when loadPeople returned at least one entry and false when it returned an
     * empty list.
     */
    val logoutEvents: LiveData<Boolean> get() = _logoutEvents
    private val _logoutEvents = SingleLiveEvent<Boolean>()

    /**
     * Stays null until loadPerson completes, and both privacy update methods do nothing while it
     * is null.
     */
    private val _personModelFlow = MutableStateFlow<PersonPrivacySettingsModel?>(null)
    val personModelFlow: StateFlow<PersonPrivacySettingsModel?> = _personModelFlow.asStateFlow()
    private val privacyUpdateMutex = Mutex()

    init {
        settingsAnalytics.trackProfileSettingsScreenOpen()
        refreshEmptyState()
        // Collects for as long as viewModelScope lives, and every MentionEvent on the bus triggers
        // refresh() through ProfileUpdateCollector.
        viewModelScope.launch(Dispatchers.IO) {
            FilteredProfileFlow(eventBus.events())
                .collect(ProfileUpdateCollector(this@ProfileSettingsViewModel))
        }
        // If loadPerson throws, exceptionHandler receives the error and the flow stays null, which
        // disables the privacy updates.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            _personModelFlow.emit(personApi.loadPerson())
        }
    }

    private fun refreshEmptyState() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val isLoggedIn = personApi.loadPeople().isNotEmpty()
            // Posted because this runs off the main thread
            _logoutEvents.postValue(isLoggedIn)
        }
    }

    fun showInfoMessage(activity: FragmentActivity) {
        AppContainer.appComponent().infoAnalytics().trackInfoOpened("Profile_settings_screen")
        val resources = activity.resources
        UrlLauncher.open(resources.getString(StringResources.infoUrl), activity, "Profile_settings_screen")
    }

    /**
     * If logoutRepository.logout() throws, the login flow is never opened and the error is only
     * logged.
     */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                logoutRepository.logout()
                withContext(Dispatchers.Main) {
                    OpenLoginFlowAction().run()
                }
            } catch (exc: Exception) {
                Logger.error(exc)
            }
        }
    }

    fun openMainScreen() {
        settingsAnalytics.trackAboutLegalScreenOpen()
        AppRouter.openFullScreen(AboutFragment.newInstance())
    }

    fun openNextScreen() {
        AppRouter.openNext(NextScreenFragment.newInstance(AppComponent.FACTORY.create().getFactories()))
    }

    fun updateSearchAndFriendingVisibility(visibility: PersonPrivacySettingsModel.SearchAndFriendingType) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // The lock is held across the network call, so quick successive changes apply in
            // order. If searchAndFriending changes and addToThread changes right after, the second
            // update waits, then reads a model that already holds the first change and sends both.
            privacyUpdateMutex.withLock {
            // When the person has not loaded yet, the change is discarded rather than queued, and
            // withLock still releases the mutex.
            val personModel = personModelFlow.value ?: return@launch
            val newPersonModel = personModel.copy(searchAndFriending = visibility)
            // Emits only after updatePrivacy returns; if that call throws, the flow keeps the
            // previous model.
            personApi.updatePrivacy(newPersonModel)
            _personModelFlow.emit(newPersonModel)
            }
        }
    }

    fun updateAddToThreadVisibility(visibility: PersonPrivacySettingsModel.AddToThreadType) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            privacyUpdateMutex.withLock {
            // Same pattern as the search update: the change is discarded if no person is loaded,
            // and it is serialized by the same mutex.
            val personModel = personModelFlow.value ?: return@launch
            val newPersonModel = personModel.copy(addToThread = visibility)
            personApi.updatePrivacy(newPersonModel)
            _personModelFlow.emit(newPersonModel)
            }
        }
    }

    fun openEditProfile() {
        // Records a feedback-screen open and pushes FeedbackFragment full screen with a Push
        // transition.
        settingsAnalytics.trackFeedbackScreenOpen("Profile_settings_screen")
        AppRouter.openFullScreen(FeedbackFragment.newInstance(FeedbackConfigs.create()), ActivityTransition.Push())
    }

    /**
     * Called by ProfileUpdateCollector for each bus event. Every call launches a separate check,
     * and nothing merges concurrent calls.
     */
    fun refresh() {
        refreshEmptyState()
    }

    /** Asks for confirmation of the account's deletion; the sheet deletes it. */
    fun deleteAccount() {
        settingsAnalytics.trackDeleteAccount()
        // The profile model is converted from profileLiveModel at the moment of the call, so the
        // sheet sees the state at that time.
        AppRouter.openModalBottomSheet(
            SheetFragment.factory.create(
                ScreenComponent.instance.create(FriendSheetRequest.ProfileDelete(ProfileLiveModel.toProfileModel(profileLiveModel)))
            )
        )
    }
}
