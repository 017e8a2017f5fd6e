package app.thread2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.FeedPreferences
import sections.ListItem
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.ui.feed.newfeed.NewFeedItems

/** The home screen's thread strip: the pinned threads, the one chosen marked, kept in step with the server. */
class ConversationInteractor(
    private val threadRepository: ThreadRepository,
    private val feedPreferences: FeedPreferences,
) {
    /** Fetches the pinned threads (the strip shows the stored ones meanwhile). */
    fun load(scope: CoroutineScope, handler: CoroutineExceptionHandler) {
        scope.launch(Dispatchers.IO + handler) {
            threadRepository.refreshThreads()
        }
    }

    /** The order the strip was last shown in (thread ids); threads not in it (newly pinned: to the top) come first, as fetched. */
    @Volatile
    private var order: List<Long> = emptyList()

    fun saveOrder(threadIds: List<Long>) {
        order = threadIds
    }

    fun observeItems(): Flow<List<ListItem>> =
        flowOf(Unit).flatMapLatest { threadRepository.collectPinnedThreads() }.flowOn(Dispatchers.IO)
            .combine(feedPreferences.observeThreadId()) { threads: List<ThreadModel>, selectedId: Long ->
                val known = order
                threads.sortedBy { known.indexOf(it.id) }
                    .map { NewFeedItems.ThreadItem(it, it.id == selectedId) }
            }

    /** Makes the thread the one the feed shows; seeing it clears its new-activity mark. */
    suspend fun selectThread(id: Long) {
        feedPreferences.setLastThreadId(id)
        withContext(Dispatchers.IO) { threadRepository.clearNewActivity(id) } // it writes the local store
    }
}
