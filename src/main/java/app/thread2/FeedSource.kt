package app.thread2

import feed.state.FeedState
import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.user.ProfileModel
import ui.locale.ThreadsState

/**
 * A feed a screen shows and pages through: its items as a flow of states, the profile it belongs
 * to, and the collectors that keep it in step with the app's events while started.
 */
interface FeedSource {
    fun startCollecting()

    fun cancelJobs()

    fun threads(): List<BaseFeedItemModel>

    fun threadsFlow(): Flow<FeedState>

    fun profileFlow(): Flow<ProfileModel?>

    fun emptyThreadsFlow(): Flow<ThreadsState>

    suspend fun loadThreads()

    suspend fun loadThreadsWithCta()

    suspend fun getPostById(postId: Long): BaseFeedItemModel?

    suspend fun onPostSelected(postId: Long)
}
