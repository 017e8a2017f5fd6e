/*
 * Takes incoming push notification models through one shared flow and sends each to two collectors
 * started in init. One records every notification in a pending list, mirrors it to a state flow
 * and shows the ones marked for display. The other turns each notification into background
 * reloads, local thread store changes, event bus posts and friend count updates. A third coroutine
 * feeds the flow from the app container. The clear and remove methods shrink the same pending
 * list, republish it and cancel matching system notifications by a substring match on their tag.
 */
package app.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.di3.AppContainer
import app.mapping.ContainerApi
import app.mapping.PostApi
import app.mapping.ThreadApi
import app.profile.ProfileLiveModel
import app.time.EndTimestamp
import app.time.StartTimestamp
import analytics2.PickerAnalytics
import comment.feed.CommentFeedItemWrapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.EventBus
import app.key.PersonRelation
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.FeedItemType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.notification.NotificationSubtype
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.ui.main.BridgingActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import logging.Logger
import pendingposts.PendingPostManager
import foreground.ForegroundStateProvider
import thread.data.ThreadDao
import feedevents.ContentCommentEvent
import feedevents.PostEvent
import chatevents.MessageAddedEvent
import preferences.FeedPreferences
import preferences.ThreadProvider

class NotificationHandler(
    inAppNotificationManager: InAppNotificationController,
    defaultNotificationManager: PushNotifier,
    foregroundStateProvider: ForegroundStateProvider,
    private val scope: CoroutineScope,
    private val application: Application,
    private val profileLiveModel: ProfileLiveModel,
    private val containerApi: ContainerApi,
    private val postApi: PostApi,
    private val threadApi: ThreadApi,
    private val eventBus: EventBus,
    private val pickerAnalytics: PickerAnalytics,
    private val appRouter: AppRouter
) {

    /**
     * Resolved from AppContainer on first use, not at construction, so the container only has to
     * be ready by the first notification that needs it.
     */
    private val profileProvider: FeedPreferences by lazy {
        AppContainer.instance.preferencesApi.i()
    }

    private val threadProvider: ThreadProvider by lazy {
        AppContainer.instance.preferencesApi.d()
    }

    private val chatStoreProvider: ThreadDao by lazy {
        AppContainer.instance.databaseApi.a()
    }

    /**
     * Public and mutable, so any holder can emit into it. With no replay or buffer, emit suspends
     * until every active collector has taken the value.
     */
    val eventFlow = MutableSharedFlow<PushNotificationModel>()
    /**
     * The backing list for notificationsState. It is changed by the Main collector and the clear
     * and remove methods, and republished after each change.
     */
    private val pendingNotifications = ArrayList<PushNotificationModel>()

    /**
     * Each change republishes a fresh copy made with toList. Because StateFlow skips values equal
     * to the current one, a removal that removes nothing emits no new list.
     */
    private val notificationsState =
        MutableStateFlow<List<PushNotificationModel>>(emptyList())
    val notificationsFlow: Flow<List<PushNotificationModel>> get() = notificationsState

    /** The saved notifications at each change, as the main tabs' badges read them. */
    @JvmName("notificationsFlowForTabs")
    fun getNotificationsFlow(): Flow<List<PushNotificationModel>> = notificationsFlow
    /**
     * Reads the live pending list rather than the state flow. It is true when at least one
     * recorded notification has a type with savedInActivity set.
     */
    fun hasSavedNotifications(): Boolean {
        return pendingNotifications.any { it.type.savedInActivity }
    }

    /**
     * A read-only view of eventFlow for subscribers that must not emit.
     */
    val eventSharedFlow: Flow<PushNotificationModel> get() = eventFlow

    /**
     * Used by the clear and remove methods to list and cancel system notifications that are
     * currently shown.
     */
    private val notificationManager = application.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    /**
     * Installed on every launch below except the MESSAGE_ADDED one. A failure in a launched job
     * goes here instead of to the scope's default handling.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Logger.c(exception)
    }

    init {
        // Every notification is recorded, even hidden ones. Only those with type.show reach the
        // in-app or system notifier (the in-app banner is a view: shown from the main thread).
        scope.launch(Dispatchers.Main + exceptionHandler) {
                eventFlow
                    .onEach { notification ->
                        if (notification.type.savedInActivity) {
                            // Sets the visible flag through the preferences API before the
                            // notification is added, for types saved in the activity.
                            AppContainer.instance
                                .preferencesApi
                                .e()
                                .setVisible(true)
                        }
                        // Recording happens in onEach, before the show filter, so hidden types
                        // still appear in notificationsFlow.
                        pendingNotifications.add(notification)
                        notificationsState.value = pendingNotifications.toList()
                    }
                    .filter { it.type.show }
                    .collect { notification ->
                        if (foregroundStateProvider.e()) {
                            // When foregroundStateProvider.e() returns true the in-app controller
                            // shows it; otherwise the system notifier does.
                            inAppNotificationManager.show(notification)
                        } else {
                            defaultNotificationManager.showNotification(notification)
                        }
                    }
        }

        // A separate collector, so its side effects run independently of display. In each item,
        // handleNotification runs first, and then the type-specific updates in collect.
        scope.launch(exceptionHandler) {
            eventFlow
                .onEach(::handleNotification)
                .collect {notification ->
                    when (notification.type) {
                        NotificationType.FRIEND_CONFIRM -> {
                            // The friend count is adjusted locally, without a reload. For example,
                            // 10 becomes 11 here, and becomes 9 on FRIEND_UNFRIENDED.
                            val friendsCount = profileLiveModel.friendsCount + 1
                            profileLiveModel.setFriendsCount(friendsCount)
                        }
                        NotificationType.FRIEND_UNFRIENDED -> {
                            val friendsCount = profileLiveModel.friendsCount - 1
                            profileLiveModel.setFriendsCount(friendsCount)
                        }
                        NotificationType.THREAD_JOINED -> {
                            pickerAnalytics.g()
                        }
                        else -> {}
                    }
                }
        }

        // Runs on Default and passes every item of the container's stream to emitEvent, so it
        // waits whenever the collectors above are busy.
        scope.launch(Dispatchers.Default + exceptionHandler) {
            AppContainer.instance.appComponent.g().h()
                .collect { emitEvent(it) }
        }
    }

    /**
     * The set has one member, so this is true only for PINNED_THREADS_UPDATED. That type gets an
     * empty target id and does not need targetObjectId.
     */
    private fun isPinnedThreadsType(type: NotificationType) = type in setOf(
        NotificationType.PINNED_THREADS_UPDATED
    )

    private fun handleNotification(notification: PushNotificationModel) {
        // Any other type with a null targetObjectId returns here and skips every branch. The
        // collect block in the second collector still runs for it, so friend counts still change.
        val targetId = if (
            isPinnedThreadsType(notification.type)
        )
            ""
        else
            notification.targetObjectId ?: return
        // Most branches call toLong on the id, so their targetObjectId must be numeric. Network
        // and database work is launched on Default rather than run in the collector.
        when (notification.type){
            NotificationType.FRIEND_REQUEST -> {
                eventBus.post(
                    PersonRelation(
                        targetId.toLong(),
                        PersonRelationStatus.REQUIRED
                    )
                )
            }
            NotificationType.FRIEND_CONFIRM -> {
                eventBus.post(
                    StartTimestamp(
                        targetId.toLong()
                    )
                )
                // Passes the fixed id -2, both here and on FRIEND_UNFRIENDED, rather than the
                // target id.
                refreshThread(-2L)
            }
            NotificationType.THREAD_PRIVACY_CHANGED,
            NotificationType.INVITEE_JOINED_THREAD -> {
                refreshThread(targetId.toLong())
            }
            NotificationType.FRIEND_UNFRIENDED -> {
                eventBus.post(
                    EndTimestamp(
                        targetId.toLong()
                    )
                )
                refreshThread(-2L)
            }
            NotificationType.THREAD_JOINED -> {
                scope.launch(
                    Dispatchers.Default + exceptionHandler
                ) {
                    // Fetches the thread list from the API and passes it to deleteThreads.
                    // PINNED_THREADS_UPDATED does the same.
                    chatStoreProvider.deleteThreads(threadApi.getThreads())
                }
            }
            NotificationType.POST_ADDED -> {
                scope.launch(
                    Dispatchers.Default + exceptionHandler
                ) {
                    // The hard cast throws if the item is not a post, and the exception goes to
                    // exceptionHandler. CONTENT_REACTION checks with is and skips such items
                    // instead.
                    val item = containerApi.getFeedItem(
                        targetId,
                        FeedItemType.POST.toString()
                    ) as PostFeedItemModel
                    item.thread?.let { thread ->
                        chatStoreProvider.setHasNewActivity(
                            thread.id,
                            true
                        )
                    }
                }
            }
            NotificationType.THREAD_DELETED,
            NotificationType.THREAD_LEFT -> {
                // Parsed before the launch, so a non-numeric id throws in the collector here
                // rather than inside the launched job.
                val threadId = targetId.toLong()
                scope.launch(
                    Dispatchers.Default + exceptionHandler
                ) {
                    chatStoreProvider.deleteThread(threadId)
                }
            }
            NotificationType.POST_REACTION -> {
                scope.launch(
                    Dispatchers.Default + exceptionHandler
                ) {
                    val post = postApi.getPost(targetId.toLong())
                    eventBus.post(
                        PostEvent(post)
                    )
                }
            }
            NotificationType.CONTENT_COMMENT -> {
                scope.launch(
                    Dispatchers.Default + exceptionHandler
                ) {
                    val feedItem = containerApi.getFeedItem(
                        itemId = targetId,
                        type = FeedItemType.POST.toString()
                    ) as PostFeedItemModel
                    eventBus.post(
                        ContentCommentEvent(feedItem)
                    )
                }
            }
            NotificationType.CONTENT_REACTION -> {
                scope.launch(
                    Dispatchers.Default + exceptionHandler
                ) {
                    // The subtype decides which feed item type is requested and which event is
                    // posted. Any other subtype does nothing.
                    when (notification.subtype) {
                        NotificationSubtype.POST -> {
                            val feedItem = containerApi.getFeedItem(
                                itemId = targetId,
                                type = FeedItemType.POST.toString()
                            )
                            if (feedItem is PostFeedItemModel) {
                                eventBus.post(
                                    PostEvent(feedItem)
                                )
                            }
                        }
                        NotificationSubtype.COMMENT -> {
                            val feedItem = containerApi.getFeedItem(
                                itemId = targetId,
                                type = FeedItemType.COMMENT.toString()
                            )
                            if (feedItem is CommentFeedItemModel) {
                                eventBus.post(
                                    CommentFeedItemWrapper(feedItem)
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
            NotificationType.PINNED_THREADS_UPDATED -> {
                scope.launch(
                    Dispatchers.Default + exceptionHandler
                ) {
                    chatStoreProvider.deleteThreads(threadApi.getThreads())
                }
            }
            NotificationType.THREAD_RENAMED -> {
                refreshThread(targetId.toLong())
            }
            NotificationType.THREAD_BLOCKED -> {
                // Only an authorized profile triggers the cleanup. Otherwise the notification has
                // no effect here.
                if (profileLiveModel.authState == ProfileLiveModel.AuthorizationState.AUTHORIZED) {
                    scope.launch(Dispatchers.Default + exceptionHandler) {
                        // Here the target id is used as a string, both as the GUID for cancelling
                        // pending posts and as the forum key for deleting threads.
                        PendingPostManager.instance.cancelByGuid(application, targetId)
                        chatStoreProvider.deleteThreadsForForum(targetId)
                        // If the router has an activity, the flow is reopened on the Main
                        // dispatcher, as it touches UI. If not, a refresh flag is stored instead.
                        if (appRouter.activity() != null) {
                            withContext(Dispatchers.Main) {
                                appRouter.openFlow(BridgingActivity::class, false, true)
                            }
                        } else {
                            threadProvider.setRefreshRequired(true)
                        }
                    }
                }
            }
            NotificationType.MESSAGE_ADDED -> {
                scope.launch(
                    Dispatchers.Default
                ) {
                    eventBus.post(
                        MessageAddedEvent(
                            messageId = notification.id,
                            chatId = targetId.toLong()
                        )
                    )
                }
            }
            else -> {}
        }
    }
    /**
     * The steps run in order in one coroutine: fetch the thread, write it to the local store, then
     * refresh the profile provider. A failed fetch skips the later steps.
     */
    fun refreshThread(threadId: Long) {
        scope.launch(
            Dispatchers.Default + exceptionHandler
        ) {
            val thread = threadApi.getThread(threadId)
            chatStoreProvider.updateThread(thread)
            profileProvider.refresh()
        }
    }

    /**
     * Suspends until both collectors have received the notification. The first collector runs on
     * Main, so this can wait on the main thread.
     */
    suspend fun emitEvent(notification: PushNotificationModel) {
        eventFlow.emit(notification)
    }

    /** The notification-center forms (PeoplePickerFragment, MainFeedFragment). */
    fun clear(type: NotificationType) = removeNotificationsOfType(type)

    fun clearAll() = clearNotifications()

    fun clearNotifications() {
        pendingNotifications.clear()
        notificationManager.activeNotifications
            .forEach {
                NotificationType.values()
                    .filter { type -> type.savedInActivity }
                    .forEach { type ->
                        if (it.tag?.contains(type.name) == true) {
                            it.tag?.let { tag ->
                                notificationManager.cancel(tag, it.id)
                            }
                        }
                    }
            }
        notificationsState.value = pendingNotifications.toList()
    }

    @Synchronized
    fun removeNotificationsOfType(type: NotificationType) {
        // Removes every recorded notification of the type. Cancelling then matches any shown
        // notification whose tag contains the type name as a substring.
        pendingNotifications.removeAll {
            it.type == type
        }
        notificationManager.activeNotifications
            .forEach {
                if (it.tag?.contains(type.name) == true) {
                    notificationManager.cancel(it.tag, it.id)
                }
            }
        notificationsState.value = pendingNotifications.toList()
    }

    @Synchronized
    fun removeNotificationsForTarget(targetId: String) {
        // Matches recorded notifications by exact targetObjectId, but shown system notifications
        // by whether their tag contains the id. Both are then republished through
        // notificationsState.
        pendingNotifications.removeAll {
            it.targetObjectId == targetId
        }
        notificationManager.activeNotifications
            .forEach {
                if (it.tag?.contains(targetId) == true) {
                    notificationManager.cancel(it.tag, it.id)
                }
            }
        notificationsState.value = pendingNotifications.toList()
    }

}
