/*
 * Ties one thread's screen to its APIs, local stores and the event bus. start() must run first: it
 * replaces any earlier coroutine scope, marks the thread read and launches collectors on the bus,
 * and cancelJobs() stops them. Feed items live in one CtaFeedLoader. prepareContainer and
 * syncThreadGuid fill it, pinPost and showHiddenPost rewrite it through updateState, and
 * findPostById and pendingPostsFlow read from it. pendingPostsFlow also deletes stored pending
 * posts once their real post shows up in the feed.
 */
package app.thread.sync

import analytics2.PickerAnalytics
import analytics2.PostAnalytics
import thread.data.ThreadDao
import events.EventBus
import app.feed.PendingPostStore
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.FeedItemType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.ThreadModel
import key.ScreenModel
import app.key.TimedFlag
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapping.ContainerApi
import app.mapping.PersonApi
import app.mapping.PostApi
import app.mapping.ThreadApi
import app.profile.ProfileLiveModel
import feed.state.CtaFeedLoader
import app.thread2.FeedPostEditor
import thread2.ThreadSync

class ThreadSyncManager(
    private val threadId: Long,
    private val postApi: PostApi,
    private val threadApi: ThreadApi,
    private val containerApi: ContainerApi,
    private val threadsStore: ThreadDao,
    private val pendingPostsRepository: PendingPostStore,
    private val eventBus: EventBus,
    private val profileLiveModel: ProfileLiveModel,
    private val personApi: PersonApi,
    private val pickerAnalytics: PickerAnalytics,
    private val postAnalytics: PostAnalytics
) : ThreadSync {
    /**
     * Null until start() runs. Each start() installs a fresh scope, and cancelJobs() cancels
     * whichever scope is current.
     */
    private var scope: CoroutineScope? = null
    /**
     * Single holder of the feed items and feedState that every feed method below reads or
     * rewrites.
     */
    private var containerPicker = CtaFeedLoader(containerApi)

    private val feedHelper = FeedPostEditor()

    override fun cancelJobs() {
        scope?.cancel()
    }

    // Logs a failing job's exception instead of letting it reach the default handler
    private val exceptionHandler = CoroutineExceptionHandler { _, e -> Logger.logError(e) }

    /**
     *  Refresh ThreadSync state
     */
    override fun start() {
        // Cancelling first keeps a repeated start() from leaving the earlier collectors running
        // beside the new ones.
        cancelJobs()
        // With SupervisorJob, one failing collector does not cancel its siblings, and
        // exceptionHandler logs the failure.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)
        // Both steps run in one coroutine, so the new-activity flag is cleared only after
        // markThreadRead returns without throwing.
        scope?.launch {
            threadApi.markThreadRead(threadId)
            threadsStore.setHasNewActivity(threadId, false)
        }

        // Collect events broadcast on the event bus
        scope?.launch {
            // Looks up each ScreenModel's postId, from the cached feed or the network, and drops
            // the result.
            eventBus.events().filterIsInstance<ScreenModel>().collect { event ->
                findPostById(event.postId)
            }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            // The same ScreenModel events also refetch the feed's posts for the event's guid.
            eventBus.events().filterIsInstance<ScreenModel>().collect { event ->
                containerPicker.fetchFeedItems(event.guid, FeedItemType.POST)
            }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            // Every TimedFlag, including the one hidePost posts, tells the profile model its
            // container changed.
            eventBus.events().filterIsInstance<TimedFlag>().collect {
                profileLiveModel.containerUpdated()
            }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<TimedFlag>().collect { }
        }
    }

    /**
     * Loads the container's feed items
     */
    override suspend fun prepareContainer() {
        containerPicker.loadCtaItems()
    }

    override fun containerFlow() = containerPicker.feedState

    /**
     * @param id the postId
     */
    override suspend fun findPostById(id: Long): BaseFeedItemModel {
        // Checks the loaded feed first and calls the network only when no post item has this id.
        return feedItems.find {
            it is PostFeedItemModel && it.id == id
        } as? PostFeedItemModel ?: postApi.fetchPost(id)
    }

    override suspend fun hidePost(id: Long) {
        try {
            // The event is tracked before the request, so it is counted even when the request
            // fails.
            pickerAnalytics.trackEvent("hide")
            personApi.hidePost(id)
            // Posted only after personApi.hidePost returns, so the collectors in start() react
            // only to successful hides.
            eventBus.post(TimedFlag(id, true))
        } catch (e: Exception) {
            // The hide event is not published when the request fails
        }
    }

    override fun pendingPostsFlow(): Flow<List<PendingPostModel>> {
        // Recomputes whenever either the stored pending posts or the feed items emit.
        return combine(pendingPostsRepository.postsFlow, containerPicker.feedState.map { it.items }) { pendingPosts, state ->
            when {
                // An empty feed emits an empty list and deletes nothing from the store.
                state.isEmpty() -> emptyList()
                else -> {
                    // For example, with feed posts 5 and 7 and this thread's pending posts
                    // pointing at real ids 7 and 9, the post for 7 is deleted from the store and
                    // the one for 9 is emitted.
                    state.mapNotNull {
                        (it as? PostFeedItemModel)?.id
                    }.let { ids ->
                        pendingPosts.filter {  p ->
                            p.threadId == threadId && ids.contains(p.realPostId)
                        }.also {
                            when {
                                it.isNotEmpty() -> pendingPostsRepository.removePosts(it.map { t ->
                                    t.internalId
                                }.toSet())
                            }
                        }
                        // Emits every stored pending post of this thread whose real post is not in
                        // the feed.
                        pendingPosts.filter { it.threadId == threadId && !ids.contains(it.realPostId) }
                    }
                }
            }
        }
    }

    /**
     * Prefers the guid from the local store and falls back to the API. A null guid fetches
     * nothing.
     */
    override suspend fun syncThreadGuid() {
        (threadsStore.getThread(threadId)?.guid ?: threadApi.fetchThread(
            threadId
        ).guid)?.also {
            containerPicker.fetchFeedItems(it, FeedItemType.POST)
        }
    }

    override fun unreadCountFlow(): Flow<Int?> {
        return profileLiveModel.unreadCountFlow().map { it }
    }

    override suspend fun pinPost(id: Long) {
        // An id that is not among the loaded feed items does nothing.
        feedHelper.findPostById(feedItems, id)?.let { p ->
            containerApi.pin(p.guid)
            postAnalytics.trackPin(false, false)
            // Local state changes only after the pin request returns without throwing.
            containerPicker.updateState { items -> feedHelper.pinPost(items, p) }
        }
    }

    /**
     * A getter, so each access reads the loader's current items.
     */
    val feedItems get() = containerPicker.getItems()
    fun getPinnedThreadsCountData(): Flow<Int> {
        return threadsStore.pinnedThreadsCountData()
    }
    /** The signed-in user, as the feed rows compare authors with. */
    fun viewerFlow(): Flow<telvirix.hello.core.model.user.ProfileModel?> = kotlinx.coroutines.flow.flow { emit(ProfileLiveModel.toProfileModel(profileLiveModel)) }

    /** Shows a post hidden in this feed again. */
    suspend fun showHiddenPost(id: Long) {
        // Changes only the local feed state and sends no request. Items with other ids are left as
        // they are.
        containerPicker.updateState { items -> items.map { if (it is PostFeedItemModel && it.id == id) it.copy(isHidden = false) else it } }
    }

    fun getThreadData(): Flow<ThreadModel?> {
        // Reads this manager's thread straight from the local store.
        return threadsStore.threadData(threadId)
    }
}
