package menuoptions

import app.feed.FeedType
import app.mapping.FriendshipApi
import app.mapping.PersonApi
import app.mapping.PostApi
import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment
import events.EventBus
import feedevents.CommentDeletedEvent
import feedevents.PostDeletedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import postitems.PostItem
import reportcategory.ReportCategoryComponent
import reportcategory.ReportCategoryFragment
import sk.ReportCategoryData
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition

/** What the options sheets' rows do on the server, and the screens some of them open. */
class OptionsRepository(
    private val postApi: PostApi,
    private val personApi: PersonApi,
    private val friendshipApi: FriendshipApi,
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
) {
    suspend fun getPost(postId: Long): PostFeedItemModel = postApi.getPost(postId)

    /** The row offered on one's own (deletable) post: deletes it; the feeds drop it on the event. */
    suspend fun reportPost(post: PostItem) {
        postApi.deletePost(post.postId)
        eventBus.post(PostDeletedEvent(post.postId))
    }

    /** Opens the feed of the thread the post was posted in, from whichever feed the menu was opened on. */
    suspend fun navigateToFeed(postId: Long, feedType: FeedType) {
        val thread = postApi.getPost(postId).thread ?: return
        withContext(Dispatchers.Main) {
            appRouter.openFullScreen(PriteNexFragment.create(AppComponentApi.create(thread.id), feedType.screen))
        }
    }

    suspend fun deleteComment(postId: Long, commentId: String, authorId: Long) {
        postApi.deleteComment(postId, commentId)
        eventBus.post(CommentDeletedEvent(postId, commentId))
    }

    /** The second row of one's own reply: opens the report flow for it. */
    suspend fun reportComment(postId: Long, commentId: String, authorId: Long) {
        withContext(Dispatchers.Main) {
            appRouter.openFullScreen(
                ReportCategoryFragment.create(
                    ReportCategoryComponent.create(
                        ReportCategoryData(reportType = ReportType.Reply, postId = postId, guid = commentId, authorId = authorId, canBlock = false)
                    )
                ),
                ActivityTransition.Push()
            )
        }
    }

    /** Pins the comment; [isPinned] is the state the row was built from. */
    suspend fun submitCommentOption(commentId: Long, postId: Long, isPinned: Boolean) {
        if (!isPinned) postApi.pinComment(postId, commentId)
    }

    suspend fun revokeCommentOption(commentId: Long, postId: Long, isPinned: Boolean) {
        if (isPinned) postApi.unpinComment(postId, commentId)
    }

    /** Accepts the person's friend request. */
    suspend fun toggleHidePosts(personId: Long) = friendshipApi.updateFriendship(personId)

    /** The row for a person one may befriend: sends a friend request. */
    suspend fun clearNotifications(personId: Long) = friendshipApi.requestFriendship(personId)

    suspend fun sendFriendRequest(personId: Long) = friendshipApi.requestFriendship(personId)

    suspend fun showPosts(personId: Long, isFriend: Boolean) = personApi.showPosts(personId)

    suspend fun hidePosts(personId: Long, isFriend: Boolean) = personApi.hide(personId)

    suspend fun muteNotifications(personId: Long, isFriend: Boolean) = personApi.unfollow(personId)

    suspend fun unmuteNotifications(personId: Long, isFriend: Boolean) = personApi.follow(personId)

    /** Withdraws the person's invitation to a private thread. */
    suspend fun removeFromThread(personId: Long, threadId: Long) = friendshipApi.withdraw(personId, threadId)
}
