/*
 * Keeps the thread the post composer is writing into in a state flow, fills it on first
 * observation and submits pending posts against it. observeThreadModel seeds the flow through
 * ensureThreadModel, which uses the cached thread for the default id or else a placeholder. emit
 * and observe let other code push or read the thread without that seeding. submitPost needs a
 * thread already in the flow. After creating the pending post it pins that thread if needed and
 * saves its id as the last thread id.
 */
package app.composer2

import app.feed.FeedPreferences
import app.mapping.toSimpleThreadModelFromThread
import app.network.ApiClient
import app.postthread.ThreadModelSource
import providers.ResourceProvider
import app.resources.StringResources
import app.thread2.ThreadRepository
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.SimpleThreadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import thread.data.ThreadDao

class PostCreateRepository(
    private val postCreateInitialModel: MainFeedInteractor,
    private val postCreateRepository: PendingPostCreator,
    private val mediaSelector: RequestInteractor<PendingModel>,
    private val pinnedThreadsRepository: ThreadRepository,
    private val threadsStore: ThreadDao,
    private val feedPreferences: FeedPreferences,
    private val resources: ResourceProvider,
    private val urlRepository: ApiClient,
) : ThreadModelSource {
    /**
     * Starts null until ensureThreadModel or an outside emit sets it. Every exposed flow filters
     * null out, while getThreadId and submitPost read the current value directly.
     */
    private val threadModelFlow = MutableStateFlow<SimpleThreadModel?>(null)

    override suspend fun emit(threadModel: SimpleThreadModel) {
        threadModelFlow.emit(threadModel)
    }

    /**
     * Unlike observeThreadModel, this does not seed the flow, so collectors receive nothing until
     * something emits.
     */
    override fun observe(): Flow<SimpleThreadModel> {
        return threadModelFlow.filterNotNull()
    }

    private suspend fun ensureThreadModel() {
        // Example: if defaultThreadId returns 5 and the DAO holds thread 5, that thread is
        // converted and emitted. Otherwise a model with id -2 is emitted, and -2 is also saved as
        // the last thread id.
        val lastThreadId = postCreateInitialModel.defaultThreadId()
        val cachedThread = threadsStore.getThread(lastThreadId)

        if (cachedThread != null) {
            emit(toSimpleThreadModelFromThread(cachedThread))
        } else {
            // No cached thread: remember and show a placeholder thread
            feedPreferences.setLastThreadId(-2L)

            val threadModel = SimpleThreadModel(
                id = -2L,
                uuid = "00000000-0000-0000-0000-00000000002",
                name = resources.getString(StringResources.anonymousName),
                previewText = null,
                isChannel = false,
                accountId = 0L,
            )
            emit(threadModel)
        }
    }

    suspend fun resolveUrl(url: String) = urlRepository.fetch(url)

    /**
     * onStart runs ensureThreadModel for each new collector before the state flow's values arrive.
     * Each collection therefore re-reads the cache and may replace a thread set earlier through
     * emit.
     */
    suspend fun observeThreadModel(): Flow<SimpleThreadModel> {
        return threadModelFlow
            .onStart {
                ensureThreadModel()
            }
            .filterNotNull()
    }

    /**
     * Falls back to the default id while the flow is still null, so callers get an id before any
     * thread is loaded.
     */
    fun getThreadId(): Long {
        val threadModel = threadModelFlow.value

        return if (threadModel != null) {
            threadModel.id
        } else {
            postCreateInitialModel.defaultThreadId()
        }
    }

    suspend fun submitPost(
        text: List<TestPostElement>?,
        countdown: Int,
        isPublic: Boolean,
        lifespan: PendingPostModel.Lifespan,
    ) {
        // With no thread loaded, nothing is created, pinned or saved, and the call returns without
        // error.
        val threadModel = threadModelFlow.value ?: return
        postCreateRepository.createPendingPost(
            threadModel,
            text,
            mediaSelector.selectedItems(),
            countdown,
            isPublic,
            lifespan,
        )

        // Checking first avoids pinning an already pinned thread again.
        if (!pinnedThreadsRepository.isPinned(threadModel.id)) {
            pinnedThreadsRepository.pinThread2(threadModel.id)
        }

        // Runs only after createPendingPost and the pin step return; if either throws, the last
        // thread id is left unchanged.
        feedPreferences.setLastThreadId(threadModel.id)
    }
}
