/*
 * Carries out the confirmation-dialog actions for people, threads and the user's own account. Each
 * suspend method calls a server API, then keeps the app in step by posting on the event bus,
 * writing to the local thread store or updating the profile live model, and records analytics for
 * many actions. Friend requests, cancels, follows and unfollows end in reloadThread, which fetches
 * thread -2, posts a PersonRelation event and may reset the friend count. The two refresh methods
 * re-check the account by phone or by email before reloading the profile into the live model.
 */
package app.thread.presenter

import threadevents.ThreadUpdatedEvent
import analytics2.AnalyticsPreferences
import analytics2.PickerAnalytics
import analytics2.PostAnalytics
import analytics2.ProfileAnalytics
import app.key.PersonRelation
import app.key.TimedFlag
import app.mapping.AuthApi
import app.mapping.ContainerApi
import app.mapping.FriendshipApi
import app.mapping.PersonApi
import app.mapping.ProvisioningApi
import app.mapping.SurveyApi
import app.mapping.ThreadApi
import app.onboarding2.SignupMethod
import app.profile.ProfileLiveModel
import kotlin.Exception as e_2 // the catches around the API calls (a mangled kotlin Throwable)
import events.EventBus
import telvirix.hello.core.model.provisioning.AuthAccountsType
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import invitation.OnboardingComponent
import logging.Logger
import onboarding.viewmodel.ScreenRoutes
import providers.ResourceProvider
import thread.data.ThreadDao
import userevents.MentionEvent
import userevents.ReportEvent

/**
 * Holds no mutable state of its own: all shared state lives in the injected profile model, thread
 * store and event bus.
 */
class ThreadPresenter(
    private val threadApi: ThreadApi,
    private val threadsStore: ThreadDao,
    private val eventBus: EventBus,
    private val profileLiveModel: ProfileLiveModel,
    private val profileAnalytics: ProfileAnalytics,
    private val authApi: AuthApi,
    private val personApi: PersonApi,
    private val friendshipApi: FriendshipApi,
    private val provisioningApi: ProvisioningApi,
    private val pickerAnalytics: PickerAnalytics,
    private val containerApi: ContainerApi,
    private val postAnalytics: PostAnalytics,
    private val router: AppRouter,
    private val resources: ResourceProvider,
    private val analyticsPreferences: AnalyticsPreferences,
    private val surveyApi: SurveyApi
) : ConfirmationDialogRepository {

    override fun isEmailUnverified(): Boolean {
        return !profileLiveModel.isEmailVerified
    }

    override suspend fun hidePerson(personId: Long) {
        pickerAnalytics.trackHide("hide", true)
        personApi.hide(personId)
        eventBus.post(TimedFlag(personId, true))
    }

    /**
     * Person reports are logged as errors and the method returns, so nothing is sent and no event
     * is posted. Other types go to the container API; then Post records post analytics, Comment
     * and Reply record comment analytics, and each ends in a ReportEvent.
     */
    override suspend fun reportContent(reportType: ReportType, reportText: String) {
        if (reportType is ReportType.Person) {
            Logger.error(IllegalStateException("The reportType param must not be equals ReportType.PERSON"))
            return
        }

        containerApi.report(reportText)

        when (reportType) {
            is ReportType.Post -> postAnalytics.reportPost(true, isSuccessful = true)

            is ReportType.Comment,
            ReportType.Reply -> postAnalytics.reportComment(true, isSuccessful = true)

            else -> { }
        }

        eventBus.post(ReportEvent(reportType, reportText))
    }

    override suspend fun cancelFriendRequest(personId: Long) {
        // Both branches call reloadThread, so the relation event and friend count are refreshed
        // even when the friendship call throws; that exception is not passed on.
        try {
            profileAnalytics.trackCancelFriendRequest("cancelled", "User_options_modal", false)
            friendshipApi.updateFriendship(personId)
            reloadThread(personId)
        } catch (e: e_2) {
            reloadThread(personId)
        }
    }

    override suspend fun addFriend(personId: Long) {
        // Same shape as cancelFriendRequest: reloadThread runs on success and on failure, and the
        // friendship API error is not passed on.
        try {
            profileAnalytics.trackFriendRequest()
            friendshipApi.updateFriendship(personId)
            reloadThread(personId)
        } catch (e: e_2) {
            reloadThread(personId)
        }
    }

    override suspend fun followPerson(personId: Long) {
        try {
            profileAnalytics.trackFollow()
            personApi.follow(personId)
            eventBus.post(MentionEvent(isFollowing = true, personId = personId))
            reloadThread(personId)
        } catch (e: Exception) {
            Logger.error(e)
            throw e
        }
    }

    override suspend fun unfollowPerson(personId: Long) {
        try {
            profileAnalytics.trackUnfollow()
            personApi.unfollow(personId)
            eventBus.post(MentionEvent(isFollowing = false, personId = personId))
            reloadThread(personId)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /** The block sheet's confirmation: the person is blocked; screens about their content close on the event. */
    override suspend fun blockUser(personId: Long) {
        personApi.block(personId)
        eventBus.post(feedevents.UserBlockedEvent(personId))
    }

    /** Blocks the person, or unblocks a blocked one (the blocked list and settings reload on the follow event). */
    override suspend fun toggleBlockedUser(personId: Long) {
        // A person missing from the loaded list goes through blockUser, and the method returns
        // there. Otherwise the id is removed as a string and a following MentionEvent is posted.
        if (personApi.loadPeople().none { it.id == personId }) return blockUser(personId)
        personApi.removePerson(personId.toString())
        eventBus.post(MentionEvent(isFollowing = true, personId = personId))
    }

    /** Deletes the user's own account; the server ends its sessions. */
    override suspend fun deleteProfile(personId: Long) = personApi.deleteProfile(personId)

    /**
     * Fetches thread -2, posts a NOT_FRIEND relation for the person, then hands the thread to
     * updateMembersCount.
     */
    private suspend fun reloadThread(personId: Long) {
        // -2 is the id of the special thread that is reloaded after relation changes
        val thread = threadApi.getThread(-2L)
        eventBus.post(PersonRelation(personId, PersonRelationStatus.NOT_FRIEND))
        updateMembersCount(thread, -1)
    }

    private fun updateMembersCount(
        thread: ThreadModel,
        operation: Int
    ) {
        // Only thread -2 touches the profile: the friend count becomes its member count minus one,
        // so a thread with 10 members sets 9.
        if (thread.id == -2L) {
            profileLiveModel.setFriendsCount(thread.membersCount - 1)
        }
    }

    override suspend fun leaveThread(threadId: Long) {
        // removeThread runs whether or not the server call throws, so the sheet closes and the
        // local thread is deleted either way.
        try {
            threadApi.leaveThread(threadId)
            removeThread(threadId)
        } catch (e: e_2) {
            removeThread(threadId)
        }
    }

    private fun removeThread(threadId: Long) {
        router.closeCurrentPersistentBottomSheet()
        threadsStore.deleteThread(threadId)
        pickerAnalytics.trackDelete(true)
    }

    override suspend fun updateThread(threadId: Long, personId: Long) {
        // The request lists just the one person; the thread returned by the server replaces the
        // stored copy before the update event is posted.
        val requestModel = ThreadCreateUpdateRequestModel(people = listOf(personId))
        val threadModel = threadApi.updateThread(threadId, requestModel)

        threadsStore.updateThread(threadModel)
        eventBus.post(ThreadUpdatedEvent(personId))

        updateMembersCount(threadModel, -1)
        pickerAnalytics.trackUpdate()
    }

    override suspend fun refreshProfile() {
        val provisioning = provisioningApi.getProvisioning()
        // Takes the first PHONE account. With no such account, or one without a dial code or
        // national number, the method returns before checking the account or reloading the
        // profile.
        val phoneAccount = provisioning.authAccounts.firstOrNull { it.type == AuthAccountsType.PHONE }
        val dialCode = phoneAccount?.dialCode
        val number = phoneAccount?.nationalNumber

        if (phoneAccount == null || dialCode == null || number == null) {
            return
        }

        authApi.checkAccount(phone = Pair(dialCode, number))

        val profile = personApi.getProfile(profileLiveModel.userId)
        profileLiveModel.updateFromModel(profile)
    }

    override suspend fun refreshAfterAuth() {
        // The email is passed as getEmail returns it, without the null check that openEditEmail
        // makes.
        authApi.checkAccount(email = profileLiveModel.getEmail())

        val profile = personApi.getProfile(profileLiveModel.userId)
        profileLiveModel.updateFromModel(profile)
    }

    override fun canRemoveCredential(credentialType: SignupMethod): Boolean {
        // Removing the phone requires a verified email, and removing the email requires a verified
        // phone.
        return when (credentialType) {
            SignupMethod.PHONE -> profileLiveModel.isEmailVerified
            SignupMethod.EMAIL -> profileLiveModel.isPhoneVerified
        }
    }

    override suspend fun openEditEmail() {
        // Without an email nothing opens. Otherwise an EditEmail onboarding component is created,
        // its state is seeded with the current email, and it is shown full screen.
        val email = profileLiveModel.getEmail() ?: return
        val component = OnboardingComponent.FACTORY.create(OnboardingType.EditEmail)
        component.onboardingState.updateProfile(email)
        AppRouter.openFullScreen(ScreenRoutes.Onboarding.screen(component))
    }
}
