package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.OnboardingRepository
import app.mapping.InvitationApi
import app.onboarding.phone.PhoneInputFragment
import app.provider.EmailInputFragment
import app.viewmodel.BaseViewModel
import events.EventBus
import invitation.OnboardingComponent
import invitation.OnboardingTypeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linkevents.TokenEvent
import logging.Logger
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * The splash screen: its bottom-sheet state (the entry the flow starts in, then log-in or sign-up
 * options), the invitation shown for an invited flow, and the start of the phone or email path.
 */
open class OnboardingEntryViewModel(
    private val component: OnboardingComponent,
    private val repository: OnboardingRepository,
    private val typeHolder: OnboardingTypeHolder,
    private val invitationApi: InvitationApi,
    startEntry: OnboardingEntry
) : BaseViewModel() {

    private val mutableState = MutableLiveData(startEntry)
    val state: LiveData<OnboardingEntry> = mutableState

    /** The invitation and whether its text waits for the splash sequence (Initial entry) before it shows. */
    private val mutableInvitedData = MutableLiveData<Pair<OnboardingType.Invited, Boolean>>()
    val invitedData: LiveData<Pair<OnboardingType.Invited, Boolean>> = mutableInvitedData

    init {
        (typeHolder.type as? OnboardingType.Invited)?.let {
            mutableInvitedData.value = it to (startEntry is OnboardingEntry.Initial)
        }
        // A dynamic link that arrives while the splash is open (LoginActivity.onNewIntent) turns
        // the flow into an invited one.
        viewModelScope.launch(exceptionHandler) {
            EventBus.events().filterIsInstance<TokenEvent>().collect { event ->
                try {
                    val invitation = withContext(Dispatchers.IO) { invitationApi.getInvitation(event.token) }
                    val invited = OnboardingType.Invited(
                        groupName = invitation.threadTitle,
                        groupPicture = invitation.picture,
                        groupDescription = invitation.threadDetails,
                        inviterName = invitation.senderName
                    )
                    typeHolder.setType(invited)
                    mutableInvitedData.value = invited to false
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }
        }
    }

    private val optionsShown: Boolean
        get() = mutableState.value !is OnboardingEntry.Initial

    /** Back closes the log-in / sign-up sheet; on the bare splash it is not consumed. */
    fun handleBackPress(): Boolean {
        if (!optionsShown) return false
        mutableState.value = OnboardingEntry.Initial(0L)
        return true
    }

    /** The screen came back in an options state: the invitation text shows again, without the splash delay. */
    fun playEntryAnimation() {
        mutableInvitedData.value?.let { mutableInvitedData.value = it.first to false }
    }

    /** A tap outside the sheet closes it. */
    fun onRootClick() {
        handleBackPress()
    }

    fun onSignUpClick() {
        mutableState.value = OnboardingEntry.SignUpOptions(0L)
    }

    fun onLoginClick() {
        mutableState.value = OnboardingEntry.LoginOptions(0L)
    }

    /** Phone path: the state machine enters Country (log in or sign up) and the phone screen opens. */
    fun onPhoneClick() {
        val login = mutableState.value is OnboardingEntry.LoginOptions
        viewModelScope.launch(exceptionHandler) {
            repository.setAnalyticsEnabled(login)
            AppRouter.openNext(PhoneInputFragment.newInstance(component))
        }
    }

    /** Email path: the state machine enters Flagged (log in or sign up) and the email screen opens. */
    fun onEmailClick() {
        val login = mutableState.value is OnboardingEntry.LoginOptions
        viewModelScope.launch(exceptionHandler) {
            repository.setMarketingOptIn(login)
            AppRouter.openNext(EmailInputFragment.newInstance(component))
        }
    }
}

/** The splash view model under the name its dagger factory builds. */
class OnboardingEntryEsm(
    component: OnboardingComponent,
    repository: OnboardingRepository,
    typeHolder: OnboardingTypeHolder,
    invitationApi: InvitationApi,
    startEntry: OnboardingEntry
) : OnboardingEntryViewModel(component, repository, typeHolder, invitationApi, startEntry)
