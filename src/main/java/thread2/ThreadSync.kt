/*
 * Declares what a thread's feed sync offers: starting and cancelling its jobs, preparing its
 * container, flows of the feed state, pending posts and unread count, and suspend calls to find,
 * hide and pin posts.
 */
package thread2

import feed.state.FeedState
import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.post.PendingPostModel

/** One thread's feed kept in step with the server (app.thread.sync.ThreadSyncManager). */
interface ThreadSync {
    fun cancelJobs()

    fun start()

    suspend fun prepareContainer()

    fun containerFlow(): Flow<FeedState>

    suspend fun findPostById(id: Long): BaseFeedItemModel

    suspend fun hidePost(id: Long)

    fun pendingPostsFlow(): Flow<List<PendingPostModel>>

    suspend fun syncThreadGuid()

    fun unreadCountFlow(): Flow<Int?>

    suspend fun pinPost(id: Long)
}
