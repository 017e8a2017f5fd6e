package app.notification

import analytics2.ChatAnalytics
import app.mapping.ContainerApi
import app.mapping.InviteProvider
import app.mapping.PostApi
import app.messenger.conversation.ConversationListStore
import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment
import logging.Logger
import profile2.ProfileFragment2
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * Opens the screen a notification is about, when the user taps it (a system notification, the
 * in-app banner, a row of the activity tab). [intentLocation] names where it was tapped; the
 * callers also write it as eventName or source.
 */
class PushNotificationHandler(
    private val postApi: PostApi,
    private val containerApi: ContainerApi,
    private val inviteProvider: InviteProvider,
    private val conversationListStore: ConversationListStore,
    private val chatAnalytics: ChatAnalytics,
) {

    fun handlePushNotification(
        pushNotificationModel: PushNotificationModel,
        fromActivity: Boolean = false,
        intentLocation: String? = null,
        eventName: String? = null,
        source: String? = null,
    ) {
        val location = intentLocation ?: eventName ?: source ?: ""
        val target = pushNotificationModel.targetObjectId?.toLongOrNull() ?: return
        when (pushNotificationModel.type) {
            NotificationType.FRIEND_CONFIRM,
            NotificationType.FRIEND_REQUEST,
            NotificationType.FRIEND_UNFRIENDED -> AppRouter.openFullScreen(ProfileFragment2.newInstance(target))

            NotificationType.THREAD_JOINED,
            NotificationType.THREAD_LEFT,
            NotificationType.THREAD_RENAMED,
            NotificationType.THREAD_PRIVACY_CHANGED,
            NotificationType.INVITEE_JOINED_THREAD,
            NotificationType.POST_ADDED -> AppRouter.openFullScreen(PriteNexFragment.newInstance(AppComponentApi.create(target), location))

            else -> Logger.debug("No screen opens for ${pushNotificationModel.type} (fromActivity=$fromActivity, $location)")
        }
    }
}
