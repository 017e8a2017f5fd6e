package app.thread2

import app.feed.PendingPostStore
import app.mapping.ContainerApi
import app.mapping.PersonApi
import app.mapping.ThreadApi
import app.profile.ProfileLiveModel
import events.EventBus
import feed.state.CtaFeedLoader
import feedevents.PostEvent
import feedevents.ReactionEvent
import feedevents.ThreadLinkItem
import feed.state.FeedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import preferences.FeedPreferences
import telvirix.hello.core.model.feed.FeedItemType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.feed.ReactionImmediatelyItem
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.ProfileModel
import thread.data.ThreadDao

/**
 * The home feed: the posts of the thread chosen in the thread strip (the friends thread -2 by default),
 * loaded from the thread's feed container, with the CTA paging and the posts still uploading.
 */
class MainFeedRepository(
    private val containerApi: ContainerApi,
    private val threadApi: ThreadApi,
    private val threadDao: ThreadDao,
    private val feedPreferences: FeedPreferences,
    private val pendingPostStore: PendingPostStore,
    private val profileLiveModel: ProfileLiveModel,
    private val personApi: PersonApi,
) {
    private val loader = CtaFeedLoader(containerApi)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loadJob: Job? = null
    @Volatile
    private var currentThreadId: Long? = null

    /**
     * The feed; while it is watched, the reactions made on its rows (ReactionManager's events) show in it,
     * and a post new in its thread (ThreadLinkItem, an upload finished) loads it again.
     */
    fun observeFeedState(): Flow<FeedState> = channelFlow {
        launch {
            EventBus.events().collect {
                applyReaction(it)
                if (it is ThreadLinkItem && it.threadId == currentThreadId) refresh()
            }
        }
        loader.feedState.collect { send(it) }
    }

    /** The user's own reaction shown at once (ReactionEvent), then the server's copy of the post (PostEvent). */
    private suspend fun applyReaction(event: Any) {
        val id = (event as? PostEvent)?.post?.id ?: (event as? ReactionEvent)?.data?.takeIf { it.type == ReactionImmediatelyItem.Type.POST }?.entityId
        if (id == null || loader.getItems().none { it is PostFeedItemModel && it.id == id }) return
        loader.updateState { items ->
            items.map { post ->
                when {
                    post !is PostFeedItemModel || post.id != id -> post
                    event is PostEvent -> event.post
                    else -> post.copy(impressions = post.impressions.copy(mine = (event as ReactionEvent).data.reaction?.let { mapOf(it) } ?: emptyMap()))
                }
            }
        }
    }

    fun observePendingPosts(): Flow<List<PendingPostModel>> = pendingPostStore.postsFlow

    fun observeCurrentProfile(): Flow<ProfileModel> = flow { emit(ProfileLiveModel.toProfileModel(profileLiveModel)) }

    /** Shows the thread's feed: its posts are loaded from the thread's container. */
    suspend fun fetchThread(threadId: Long) {
        currentThreadId = threadId
        load(threadOf(threadId))
    }

    /** Reloads the thread itself (its header) and stores it. */
    suspend fun updateThread(threadId: Long) {
        threadDao.insertThread(threadApi.fetchThread(threadId))
    }

    suspend fun refreshPinnedThreads() {
        threadDao.insertThreads(threadApi.fetchPinnedThreads())
    }

    /** Loads the shown thread's feed again, in the background. */
    fun refresh() {
        val threadId = currentThreadId ?: feedPreferences.selectedFeedId
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                fetchThread(threadId)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun reload() = refresh()

    /** Loads the page below the feed's call to action, if it has one. */
    suspend fun loadMore() = loader.loadCtaItems()

    /** Shows a post the user hid again (the hidden row's undo). */
    suspend fun unhidePost(postId: Long) {
        loader.updateState { items -> items.map { if (it is PostFeedItemModel && it.id == postId) it.copy(isHidden = false) else it } }
    }

    /** Hides the author's posts from every feed, then reloads this one. */
    suspend fun hideAuthorPosts(authorId: Long) {
        personApi.hide(authorId)
        fetchThread(currentThreadId ?: feedPreferences.selectedFeedId)
    }

    fun clear() {
        loadJob?.cancel()
        scope.launch { loader.resetState() }
    }

    /** Stops showing the thread: it is unpinned and the feed goes back to the friends thread. */
    suspend fun hideThread(threadId: Long) {
        threadApi.unpinThread(threadId)
        threadDao.unpinThread(threadId)
        // The feed falls back to the friends thread.
        feedPreferences.unpinThread(-2L)
        fetchThread(feedPreferences.selectedFeedId)
    }

    private suspend fun threadOf(threadId: Long): ThreadModel =
        threadDao.getThread(threadId) ?: threadApi.fetchThread(threadId).also { threadDao.insertThread(it) }

    private suspend fun load(thread: ThreadModel) {
        val guid = thread.guid ?: return loader.updateState { emptyList() }
        loader.fetchFeedItems(guid, FeedItemType.POST)
    }
}
