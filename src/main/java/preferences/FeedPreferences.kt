package preferences

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Which thread the home feed shows (SharedPreferences "feed_preferences"); the friends thread (-2)
 * until another is chosen. Callers read and set it under several names.
 */
class FeedPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("feed_preferences", Context.MODE_PRIVATE)
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val selectedFeedId: Long get() = prefs.getLong(KEY_LAST_THREAD_ID, FRIENDS_THREAD_ID)

    fun selectedThreadId(): Long = selectedFeedId
    fun currentFeed(): Long = selectedFeedId
    fun getCurrentThreadId(): Long = selectedFeedId

    private val threadIds = MutableStateFlow(selectedFeedId)

    /** The shown thread's id now and at each change. */
    fun observeThreadId(): StateFlow<Long> = threadIds
    fun getThreadId(): Long = selectedFeedId

    fun setLastThreadId(threadId: Long) {
        prefs.edit().putLong(KEY_LAST_THREAD_ID, threadId).apply()
        threadIds.value = threadId
    }

    /** The invite screen's name for [setLastThreadId]. */
    fun saveLastThread(threadId: Long) = setLastThreadId(threadId)

    /** After joining a thread, the feed shows it. */
    fun joinThread(threadId: Long) = setLastThreadId(threadId)

    /** The shown thread is gone: the feed falls back to [fallbackId]. */
    fun unpinThread(fallbackId: Long) = setLastThreadId(fallbackId)

    /** Asks the feed to reload (collected as [refreshRequests]). */
    fun refresh() {
        refreshes.tryEmit(Unit)
    }

    val refreshRequests: SharedFlow<Unit> get() = refreshes

    companion object {
        const val KEY_LAST_THREAD_ID = "last_thread_id"
        const val FRIENDS_THREAD_ID = -2L
    }
}
