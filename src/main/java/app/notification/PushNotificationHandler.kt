package app.notification

import analytics2.ChatAnalytics
import app.mapping.ContainerApi
import app.mapping.InviteProvider
import app.mapping.PostApi
import app.messenger.conversation.ConversationListStore
import animation.AnimationData
import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment
import logging.Logger
import profile2.ProfileFragment2
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.TrueApplication
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsArgs
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the screen a notification is about, when the user taps it (a system notification, the
 * in-app banner, a row of the activity tab). [intentLocation] names where it was tapped; the
 * callers also write it as eventName or source. Friendship news opens the person's profile, thread news
 * the thread, a comment on or a reaction to the user's post that post's comments.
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

            NotificationType.CONTENT_COMMENT,
            NotificationType.POST_REACTION -> openPost(location) { postApi.getPost(target) }

            else -> Logger.debug("No screen opens for ${pushNotificationModel.type} (fromActivity=$fromActivity, $location)")
        }
    }

    /** The post's comments screen, once the post is loaded (a post gone or hidden: nothing opens). */
    private fun openPost(location: String, load: suspend () -> PostFeedItemModel) {
        TrueApplication.appScope().launch(Dispatchers.IO) {
            try {
                val post = load()
                withContext(Dispatchers.Main) {
                    AppRouter.openFullScreen(PostCommentsFragment.newInstance(PostCommentsArgs.create(post, null, AnimationData.None, false), location))
                }
            } catch (e: Exception) {
                Logger.c(e)
            }
        }
    }
}
