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
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.TrueApplication
import androidx.fragment.app.Fragment
import telvirix.hello.ui.messenger.conversation.ConversationComponent
import telvirix.hello.ui.messenger.conversation.ConversationFragment
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsArgs
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the screen a notification is about, when the user taps it (a system notification, the
 * in-app banner, a row of the activity tab). [intentLocation] names where it was tapped; the
 * callers also write it as eventName or source. Friendship news opens the person's profile, thread news
 * the thread, a comment on or a reaction to the user's post that post's comments, a message its chat.
 * A comment or mention names the comment (its post's comments open scrolled to it); a reaction names
 * the reaction (the post or comment it is on is shown).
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

            NotificationType.POST_REACTION -> openLoaded({ postApi.getPost(target) }) { comments(it, AnimationData.FeedScrollEvent(null), location) }

            NotificationType.CONTENT_COMMENT,
            NotificationType.CONTENT_MENTION -> openLoaded({ containerApi.getFeedItem(target.toString(), "POST") as PostFeedItemModel }) {
                val scroll = if (pushNotificationModel.type == NotificationType.CONTENT_MENTION) AnimationData.EventTaggedChat(target) else AnimationData.CommentScrollEvent(target, false)
                comments(it, scroll, location)
            }

            NotificationType.CONTENT_REACTION -> openLoaded({
                when (val item = containerApi.getReactionFeedItem(target.toString())) {
                    is CommentFeedItemModel -> containerApi.getFeedItem(item.guid, "POST") as PostFeedItemModel to AnimationData.EventReplyPreview(item.id, null)
                    else -> item as PostFeedItemModel to AnimationData.FeedScrollEvent(null)
                }
            }) { comments(it.first, it.second, location) }

            NotificationType.MESSAGE_ADDED -> openLoaded({ conversationListStore.fetchConversation(target) }) {
                chatAnalytics.trackChatScreenOpen(location)
                ConversationFragment.newInstance(ConversationComponent.create(it))
            }

            else -> Logger.debug("No screen opens for ${pushNotificationModel.type} (fromActivity=$fromActivity, $location)")
        }
    }

    private fun comments(post: PostFeedItemModel, scroll: AnimationData, location: String): Fragment =
        PostCommentsFragment.newInstance(PostCommentsArgs.create(post, null, scroll, false), location)

    /** The screen of what load fetches, once fetched (gone or hidden: nothing opens). */
    private fun <T> openLoaded(load: suspend () -> T, screen: (T) -> Fragment) {
        TrueApplication.appScope().launch(Dispatchers.IO) {
            try {
                val model = load()
                withContext(Dispatchers.Main) { AppRouter.openFullScreen(screen(model)) }
            } catch (e: Exception) {
                Logger.c(e)
            }
        }
    }
}
