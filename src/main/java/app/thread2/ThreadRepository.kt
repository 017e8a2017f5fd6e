package app.thread2

import analytics2.FeedAnalytics
import app.di3.AppContainer
import app.mapping.ThreadApi
import telvirix.hello.core.model.thread.ThreadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ThreadRepository(
    private val threadApi: ThreadApi,
    private val threadAndFeedAnalytics: FeedAnalytics
) : app.prefs.PinnedThreadsRepository {
    private val feedPreferences by lazy {
        AppContainer.instance.preferencesApi.feedPreferences
    }

    private val threadCache by lazy {
        AppContainer.instance.databaseApi.threadDao
    }

    /**
     * The cache write finishes before the DAO flow is returned, and that flow reads from the
     * cache, not from this response.
     */
    suspend fun refreshThreads(): Flow<List<ThreadModel>> {
        val latestList = threadApi.fetchThreads(includePrivateThreadActivity = false)
        threadCache.insertThreads(latestList)
        return threadCache.allThreadsData()
    }

    suspend fun refreshThread(id: Long){
        // Only threads already in the cache are refreshed; an unknown id returns without a network
        // call.
        threadCache.getThread(id) ?: return
        val response = threadApi.fetchThread(id)
        threadCache.insertThread(response)
    }

    fun isPinned(id: Long): Boolean{
        val thread = threadCache.getThread(id)
        return thread?.pinned ?: false
    }

    override suspend fun pin(id: Long) = pinThread(id)

    suspend fun pinThread2(id: Long) = pinThread(id)

    suspend fun unpinThread2(id: Long) = unpinThread(id)

    override suspend fun unpin(id: Long) = unpinThread(id)

    suspend fun pinThread(id: Long){
        threadCache.pinThread(id)
        threadApi.pinThread(id = id)
        val latestPinned = threadApi.fetchPinnedThreads()
        threadCache.insertThreads(latestPinned)
        // -2 is the friends thread
        val pinType = if(id == -2L) "friends" else "private"
        threadAndFeedAnalytics.trackThreadPin(pinType)
    }


    suspend fun collectPinnedThreads(awaitFirstFetch: Boolean = false): Flow<List<ThreadModel>> {
        // This flow is cold, so the cache reads and the fetch run only when it is collected, and
        // again for each collector. Unless awaitFirstFetch is set, a one-off cache snapshot is emitted
        // before the network call.
        return flow{
            if(!awaitFirstFetch){
                val pinned = threadCache.pinnedThreads()
                emit(pinned)
            }
            val latestList = threadApi.fetchPinnedThreads()
            threadCache.insertThreads(latestList)
            emitAll(threadCache.pinnedThreadsData())
        }
    }

    suspend fun clearNewActivity(id: Long){
        threadApi.markThreadRead(id)
        threadCache.setHasNewActivity(id, false)
    }

    suspend fun loadThread(id: Long): Flow<ThreadModel>{
        try{
            val thread = threadApi.fetchThread(id)
            threadCache.insertThread(thread)
        }catch(e: Exception){
            // Any error other than an HTTP 404 propagates unchanged.
            if(e !is HttpException || e.code() != 404){
                throw e
            }
            // On 404, unpin and refresh the friends thread, then rethrow
            feedPreferences.unpinThread(-2L)
            val templateThread = threadApi.fetchThread(-2L)
            threadCache.insertThread(templateThread)
            throw e
        }
        return threadCache.threadData(id)
    }

    suspend fun unpinThread(id: Long){
        // Lazy, so the cache is read only when id is -2, because the check below short-circuits.
        val isLastFriendsThread by lazy {
            threadCache.pinnedThreads().let { threads ->
                threads.size == 1 && threads.first().id == -2L
            }
        }
        // Prevent unpinning the last friends thread
        if(id == -2L && isLastFriendsThread){
            return
        }
        // The cache is unpinned before the API call and is re-pinned if that call throws.
        threadCache.unpinThread(id)
        try {
            threadApi.unpinThread(id = id)
        }catch(e: Exception){
            threadCache.pinThread(id)
            throw e
        }
        try {
            val pinType = if(id == -2L) "friends" else "private"
            // An exception thrown while tracking is swallowed, so unpinning never fails on it.
            threadAndFeedAnalytics.trackThreadUnpin(pinType)
        }catch (e: Exception) {}
    }

}
