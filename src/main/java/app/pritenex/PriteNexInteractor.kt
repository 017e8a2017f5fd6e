package app.pritenex

import app.di3.AppContainer
import app.prefs.PinnedThreadsRepository
import app.thread.sync.ThreadSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import sections.ListItem
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.thread.ThreadModel

/**
 * The thread feed screen's data: the thread, its rows (PriteNexStore over the thread's
 * ThreadSyncManager), paging, and the post actions that change the feed.
 */
class PriteNexInteractor(
    private val threadId: Long,
    private val threadSyncManager: ThreadSyncManager,
    private val pinnedThreadsRepository: PinnedThreadsRepository,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store = PriteNexStore(threadId, threadSyncManager, AppContainer.preferences().autoplayPreferences)

    private val threadList: StateFlow<List<ThreadModel>> =
        threadSyncManager.getThreadData().map { listOfNotNull(it) }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** The thread, as a list of at most one. */
    fun threads(): StateFlow<List<ThreadModel>> = threadList

    /** How many threads are pinned, as the rows are built. */
    fun feedFlow(): Flow<Long> = store.updateEvents

    /** Starts following the thread (read mark, feed events). */
    fun refresh() = store.clearFeed()

    /** Fetches the thread into the cache (the screen shows it from there), then the first page of its posts. */
    suspend fun loadFeed() {
        (pinnedThreadsRepository as? app.thread2.ThreadRepository)?.loadThread(threadId)
        store.syncFeed()
    }

    suspend fun feedItems(): Flow<List<ListItem>> = store.combineFeed()

    /** The next page, after the feed's call to action. */
    suspend fun loadMore() = store.refreshFeed()

    suspend fun loadPost(id: Long): PostFeedItemModel = threadSyncManager.findPostById(id) as PostFeedItemModel

    suspend fun cancelHiddenPost(id: Long) = threadSyncManager.showHiddenPost(id)

    /** Hides the author's posts everywhere. */
    suspend fun hidePostsEverywhere(authorId: Long) = store.hideThread(authorId)

    fun close() {
        store.invalidate()
        scope.cancel()
    }
}
