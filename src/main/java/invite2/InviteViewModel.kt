package invite2

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di3.AppContainer
import app.mapping.InviteProvider
import app.onboarding.di.OnboardingComponent
import app.thread.sync.DeepLinkStore
import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.first
import telvirix.hello.TrueApplication
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.navigation.TabNavigation
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.ui.invite.InviteScreenData
import telvirix.hello.ui.main.TrueActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onboarding.peoplepicker.PeoplePickerFragment2

class InviteViewModel(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    private val inviteProvider: InviteProvider = AppContainer.getAppComponent().inviteProvider
    private val appRouter: AppRouter = AppContainer.getAppComponent().appRouter
    /**
     * There are three cases: true, false, or absent. An absent "login" key sends both responses to
     * the else branches.
     */
    private val loggedIn: Boolean? = savedStateHandle.get<Boolean>("login")
    private val inviteDataSource = AppContainer.getAppComponent().threadRepository
    private val inviteActions = AppContainer.instance.preferencesApi.feedPreferences
    /**
     * Construction fails if no "data" was saved.
     */
    private val screenDataState = mutableStateOf<InviteScreenData>(
        savedStateHandle["data"] ?: throw IllegalArgumentException("No data found")
    )
    fun getScreenData(): InviteScreenData = screenDataState.value

    /**
     * This returns true at once. The reject call and navigation finish later in viewModelScope.
     */
    fun onContinue(): Boolean {
        rejectInvite()
        return true
    }

    fun processInvite() {
        viewModelScope.launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                inviteProvider.invitationApi.respondToInvite(getScreenData().token, true)
            }
            // The deep link is cleared only after the server call returns. If the call throws,
            // exceptionHandler takes the error and the link is kept.
            DeepLinkStore.clear()
            if (loggedIn == true) {
                val intent = Intent().putExtra(TrueActivity.keyFlowStarted, true)
                    .putExtra(TrueActivity.keyShowOnboarding, false)
                    .putExtra(TrueActivity.keyThreadId, getScreenData().threadId)
                    .putExtra(TrueActivity.keySenderName, getScreenData().senderName)
                    .putExtra(TrueActivity.keySenderPicture, getScreenData().senderPicture)
                appRouter.openFlow(TrueActivity::class, reset = false, pushStack = true, intent = intent)
            } else if (loggedIn == false) {
                // The only difference from the logged-in intent is keyInviteFlow.
                val intent = Intent()
                    .putExtra(TrueActivity.keyInviteFlow, true)
                    .putExtra(TrueActivity.keyFlowStarted, true)
                    .putExtra(TrueActivity.keyShowOnboarding, false)
                    .putExtra(TrueActivity.keyThreadId, getScreenData().threadId)
                    .putExtra(TrueActivity.keySenderName, getScreenData().senderName)
                    .putExtra(TrueActivity.keySenderPicture, getScreenData().senderPicture)
                appRouter.openFlow(TrueActivity::class, reset = false, pushStack = true, intent = intent)
            } else {
                // A missing thread id ends the coroutine quietly, after the invite is already
                // accepted and the deep link cleared, so no navigation happens.
                val threadId = getScreenData().threadId ?: return@launch
                withContext(Dispatchers.IO) {
                    // Both run on the IO dispatcher and finish before any navigation starts.
                    inviteDataSource.collectPinnedThreads(awaitFirstFetch = true).first()
                    inviteActions.saveLastThread(threadId)
                }
                // This runs in the application scope because back(true) can clear this view model,
                // which would cancel work in viewModelScope.
                TrueApplication.applicationScope.launch {
                    appRouter.back(true)
                    // The 100 ms wait lets the back navigation settle before the current screen is
                    // checked.
                    delay(100)
                    if (appRouter.currentScreen() is TabNavigation.TabRootScreen) {
                        appRouter.resetToRoot()
                    } else {
                        appRouter.openFullScreen(
                            PriteNexFragment.FACTORY.newInstance(
                                AppComponentApi.ComponentFactory.create(threadId),
                                sourceScreen = "Invite_screen"
                            ),
                            ActivityTransition.Push()
                        )
                    }
                }
            }
        }
    }

    fun rejectInvite() {
        viewModelScope.launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                inviteProvider.invitationApi.respondToInvite(getScreenData().token, false)
            }
            DeepLinkStore.clear()
            if (loggedIn == true) {
                appRouter.openFlow(TrueActivity::class, false, true)
            } else if (loggedIn == false) {
                val appComponent = OnboardingComponent.create(
                    OnboardingType.Invited(
                        groupName = getScreenData().threadTitle,
                        groupPicture = getScreenData().senderPicture ?: "",
                        groupDescription = getScreenData().threadDetails,
                        inviterName = getScreenData().senderName
                    )
                )
                appRouter.openNext(PeoplePickerFragment2.Factory.newInstance(appComponent))
            } else {
                appRouter.back(true)
            }
        }
    }
}
