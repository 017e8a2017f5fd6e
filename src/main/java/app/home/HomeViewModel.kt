/*
 * HomeViewModel drives the home screen's bottom navigation. It turns the notification flow into
 * per-tab badge LiveData and mirrors the unread flow into a second LiveData. It forwards
 * camera-tab captures from the event bus into a flow for the composer, and routes tab taps and
 * pending invite deep links to fragments through the router. Dependencies are read from
 * AppContainer when the object is built, and the collectors started in init live as long as
 * viewModelScope.
 */
package app.home

import activityfeed.ActivityFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.camera.CameraFragment
import app.thread.sync.DeepLinkStore
import app.di3.AppContainer
import feed.FeedArgs
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.core.ui.navigation.NavigationTab
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.core.util.event.media.MediaTarget
import telvirix.hello.ui.feed.newfeed.MainFeedFragment
import telvirix.hello.ui.invite.InviteScreenData
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment
import invite2.InviteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.PickerArgs
import profile2.ProfileFragment2
import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment
import app.viewmodel.BaseViewModel
import app.media.events.MediaEditEvent
import app.media.events.MediaSelectionEvent
import telvirix.hello.core.model.post.PendingModel

class HomeViewModel : BaseViewModel() {

    private val accountManager = AppContainer.preferencesApi.feedPreferences
    private val analytics = AppContainer.appComponent.getMediaAnalytics()
    private val notificationBadges = AppContainer.appComponent.getNotificationHandler()
    private val tabBadges = AppContainer.preferencesApi.tabBadgeStore
    private val activityTracker = AppContainer.appComponent.getActivityTracker()

    private val friendsRefresher = AppContainer.appComponent.getFriendsRefresher()
    private val inviteRepository = AppContainer.appComponent.getInviteRepository()
    private val router = AppContainer.appComponent.getRouter()
    private val notificationsRepository = AppContainer.appComponent.getNotificationsRepository()

    private val mutableTabs = MutableLiveData<List<Pair<NavigationTab, Boolean>>>()
    val tabs: LiveData<List<Pair<NavigationTab, Boolean>>> = mutableTabs
    private val mutableUnread = MutableLiveData<Boolean>()
    val unread: LiveData<Boolean> = mutableUnread

    /** What the camera tab took (edited, or picked in its gallery), for the composer; read while the tabs show. */
    private val captures = Channel<Pair<Long, List<PendingModel.Media>>>(Channel.UNLIMITED)
    /**
     * With an UNLIMITED buffer, trySend in the event collector is not refused for lack of room, so
     * captures queue until read; receiveAsFlow hands each item to one collector only.
     */
    val capturedMedia: Flow<Pair<Long, List<PendingModel.Media>>> = captures.receiveAsFlow()

    init {
        viewModelScope.launch(exceptionHandler) {
            AppContainer.appComponent.getEventBus().events.collect { event ->
                val target = (event as? MediaEditEvent)?.target ?: (event as? MediaSelectionEvent)?.target
                if (target is MediaTarget.CameraPost) {
                    // An edit contributes its single edited item, while a selection keeps only its
                    // PendingModel.Media entries; a selection of three where one is not Media
                    // yields the thread id with two items.
                    captures.trySend(target.threadId to if (event is MediaEditEvent) listOf(event.edited) else (event as MediaSelectionEvent).selected.filterIsInstance<PendingModel.Media>())
                }
            }
        }

        viewModelScope.launch(exceptionHandler) {
            notificationBadges.getNotificationsFlow().collect { notifications ->
                val hasMissingFriendRequests =
                    notifications.any { it.type == NotificationType.FRIEND_REQUEST }
                val hasNotifications =
                    notifications.any { it.type == NotificationType.POST_ADDED }

                // Each emission rebuilds the whole list with only FRIENDS and FEED, each flagged
                // by whether a matching notification type is present.
                mutableTabs.postValue(
                    listOf(
                        NavigationTab.FRIENDS to hasMissingFriendRequests,
                        NavigationTab.FEED to hasNotifications
                    )
                )

            }
        }

        // This collector runs on IO, so postValue is used to hand values to the LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            tabBadges.getUnreadFlow().collect {
                mutableUnread.postValue(it)
            }
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Runs once, when the view model is created.
            notificationsRepository.fetchCurrentProfile()
        }
    }

    /** The composer, in the camera's thread, with what the camera tab took. */
    fun openComposer(threadId: Long, media: List<PendingModel.Media>) {
        // The composer gets an interactor bound to the camera's thread plus the captured media,
        // and opens as a persistent bottom sheet tagged "Camera_screen".
        router.openPersistentBottomSheet(
            app.composer2.PostCreateFragment.newInstance(
                app.composer2.ComposerFactory.create(app.composer2.MainFeedInteractor(threadId), media = media), "Camera_screen"))
    }

    fun openPendingInvite() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Without a stored token, nothing happens.
            val token = DeepLinkStore.token ?: return@launch

            val invitationResult = inviteRepository.fetchInvitation(token)

            // The invitation is fetched on IO, and navigation switches back to Main.
            withContext(Dispatchers.Main) {
                // Only an explicit true counts as friendship-only, so a null falls through to the
                // membership check.
                if (invitationResult.isFriendshipOnly == true) {
                    selectTab(NavigationTab.FRIENDS, false)
                } else if (invitationResult.isThreadMember != true) {

                    router.openFullScreen(
                        InviteFragment.newInstance(InviteScreenData.fromInvitation(invitationResult)),
                        ActivityTransition.Push()
                    )

                } else {
                    // The token is cleared only when the user is already a thread member, and that
                    // branch relies on threadId being non-null.
                    DeepLinkStore.clear()
                    accountManager.joinThread(invitationResult.threadId!!)

                    router.openFullScreen(
                        PriteNexFragment.create(
                            AppComponentApi.create(invitationResult.threadId!!, true),
                            "Home_feed_screen"
                        )
                    )
                }
            }
        }
    }

    /**
     * Badge-bearing tabs drop their matching notifications before navigating.
     */
    fun selectTab(tab: NavigationTab, animate: Boolean) {
        when (tab) {
            NavigationTab.FEED -> {

                notificationBadges.removeNotificationsOfType(NotificationType.POST_ADDED)
                // The FEED badge stays visible only if other saved notifications remain after
                // POST_ADDED ones are removed.
                tabBadges.setVisible(notificationBadges.hasSavedNotifications())
                router.switchTab({ MainFeedFragment.newInstance(FeedArgs.create()) }, tab)
            }

            NavigationTab.FRIENDS -> {

                // The friends list is refreshed before the people picker opens as a bottom sheet
                // rather than as a tab switch.
                friendsRefresher.refresh()

                notificationBadges.removeNotificationsOfType(NotificationType.FRIEND_REQUEST)
                tabBadges.setVisible(notificationBadges.hasSavedNotifications())

                router.openPersistentBottomSheet(PeoplePickerFragment.newInstance(PickerArgs.create()))
            }

            NavigationTab.CAMERA -> {
                analytics.trackCameraScreenOpen("Click_nav_camera_icon")
                // The camera is bound to the account's current thread, so captures come back
                // through the event bus with that thread id.
                val threadId = accountManager.getCurrentThreadId()
                val cameraContext = MediaTarget.CameraPost(threadId)
                router.openFullScreen(CameraFragment.newInstance(cameraContext, 24), ActivityTransition.Push())
            }

            NavigationTab.ACTIVITY -> {

                activityTracker.onActivityOpened()

                // Opening ACTIVITY clears every notification and hides the badge outright, without
                // checking for saved notifications.
                notificationBadges.clearNotifications()
                tabBadges.setVisible(false)
                router.switchTab({ ActivityFragment.newInstance() }, tab)
            }

            NavigationTab.PROFILE -> {


                // PROFILE changes no badges; the fragment is built lazily from the profile
                // component's args.
                router.switchTab({
                    ProfileFragment2.newInstance(
                        AppContainer.appComponent.getProfileComponent().args,
                        true
                    )
                }, tab)
            }
        }
    }

}
