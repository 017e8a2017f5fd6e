/*
 * Holds the feed, profile and friends-summary state for one user's profile page and keeps them
 * current. startCollecting opens a fresh scope on the main dispatcher and subscribes to event-bus
 * events and thread-store counts. Each event either re-fetches one post and merges it into the
 * feed, drops a post, reloads the profile, or patches the profile's relation status in memory.
 * loadThreads fetches the first page and keeps its fetch-more item as the cursor that
 * loadThreadsWithCta reads to append later pages, while an atomic flag keeps page loads from
 * overlapping. Consumers read the state through the flow accessors, and cancelJobs stops every
 * collector at once.
 */
package profile2

import analytics2.PostAnalytics
import analytics2.ProfileAnalytics
import app.mapping.ContainerApi
import app.mapping.FriendshipApi
import app.mapping.PersonApi
import app.mapping.PostApi
import app.mapping.ThreadApi
import app.profile.ProfileLiveModel
import app.thread2.FeedPostEditor
import app.thread2.FeedSource
import events.EventBus
import feed.state.FeedState
import feedevents.CommentAddedEvent
import feedevents.CommentDeletedEvent
import feedevents.FriendRemovedEvent
import feedevents.FriendRequestAcceptedEvent
import feedevents.FriendRequestSentEvent
import feedevents.PollVotedEvent
import feedevents.PostCreatedEvent
import feedevents.PostDeletedEvent
import feedevents.PostEditedEvent
import feedevents.PostHiddenEvent
import feedevents.PostOpenedEvent
import feedevents.PostReactionEvent
import feedevents.PostReportedEvent
import feedevents.ProfileUpdatedEvent
import feedevents.UserBlockedEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.CtaType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.user.FriendsSummaryModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import thread.data.ThreadDao
import ui.locale.ThreadsState
import comment.feed.CommentFeedItemWrapper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import feedevents.ReactionEvent

class OtherProfileViewModel(
    private val userId: Long,
    private val friendshipApi: FriendshipApi,
    private val threadApi: ThreadApi,
    private val threadsStore: ThreadDao,
    private val personApi: PersonApi,
    private val postApi: PostApi,
    private val profileLiveModel: ProfileLiveModel,

    private val eventBus: EventBus,
    private val profileAnalytics: ProfileAnalytics,
    private val containerApi: ContainerApi,
    private val postAnalytics: PostAnalytics,
) : FeedSource {

    /**
     * Null until startCollecting runs and replaced on each call; startCollecting cancels the
     * previous scope first, so collectors from an earlier call do not keep running beside the new
     * ones.
     */
    private var scope: CoroutineScope? = null

    /**
     * Installed in every collecting scope so an exception escaping a collector is logged instead
     * of reaching the default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e -> Logger.logError(e) }
    /**
     * Fetch-more item from the most recently loaded page. loadThreadsWithCta reads its anchor and
     * direction, then overwrites it with the next page's item, so it becomes null once a page
     * carries none and paging stops.
     */
    private var cta: CtaModel? = null
    /**
     * Set while a page load runs. loadThreadsWithCta starts only if it can flip this from false to
     * true, while loadThreads sets it without checking.
     */
    private val isLoading = AtomicBoolean(false)
    /**
     * Current feed; threads() reads its items, and every event handler builds the next list from
     * that snapshot before emitting.
     */
    private val threadsState = MutableStateFlow<FeedState>(FeedState.Empty)
    /**
     * Stays null until the first profile arrives; the relation-status patches below do nothing
     * while it is null.
     */
    private val profileState = MutableStateFlow<ProfileModel?>(null)

    private val friendsSummaryState =
        MutableStateFlow<FriendsSummaryModel?>(null)
    /**
     * Performs the list edits on the feed: prepend or replace, remove by id, find by id and
     * comment updates.
     */
    private val feedHelper = FeedPostEditor()

    /**
     * Does nothing before startCollecting has run, because scope is still null.
     */
    override fun cancelJobs() {
        this.scope?.cancel()
    }

    override fun startCollecting() {
        cancelJobs()

        // SupervisorJob keeps one failing collector from cancelling the others; exceptionHandler
        // logs whatever escapes a collector.
        this.scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler)
        // Created and edited posts are fetched again from the server and merged into the current
        // list through prependOrReplacePost.
        this.scope?.launch { eventBus.events.filterIsInstance<PostCreatedEvent>().collect { loadPostAndEmit(it.postId) } }
        this.scope?.launch { eventBus.events.filterIsInstance<PostEditedEvent>().collect { loadPostAndEmit(it.postId) } }
        // Deleted and hidden posts are removed from the current list with no network call.
        this.scope?.launch { eventBus.events.filterIsInstance<PostDeletedEvent>().collect { threadsState.emit(FeedState.Loaded(feedHelper.removePostById(threads(), it.postId))) } }
        this.scope?.launch { eventBus.events.filterIsInstance<PostHiddenEvent>().collect { threadsState.emit(FeedState.Loaded(feedHelper.removePostById(threads(), it.postId))) } }

        // Reloads the profile whenever this count changes; distinctUntilChanged drops repeats of
        // the same value.
        this.scope?.launch { threadsStore.threadMembersCountData(-2).distinctUntilChanged().collect { loadProfile() } }
        // previousCount starts at 0, so a first count of 0 loads nothing while a first count of,
        // say, 3 loads the feed; after that only a change in the count reloads it.
        this.scope?.launch {
            var previousCount = 0
            threadsStore.allThreadsCountData().collect { count ->
                if (count != previousCount) {
                    previousCount = count
                    loadThreads()
                }
            }
        }
        // Comment changes alter the post, so the whole post is fetched again and merged.
        this.scope?.launch { eventBus.events.filterIsInstance<CommentAddedEvent>().collect { loadPostAndEmit(it.postId) } }
        this.scope?.launch { eventBus.events.filterIsInstance<CommentDeletedEvent>().collect { loadPostAndEmit(it.postId) } }

        this.scope?.launch { eventBus.events.filterIsInstance<PostReactionEvent>().collect { loadPostAndEmit(it.postId) } }
        this.scope?.launch { eventBus.events.filterIsInstance<PollVotedEvent>().collect { loadPostAndEmit(it.postId) } }

        // Reported posts leave the feed the same way as deleted ones.
        this.scope?.launch { eventBus.events.filterIsInstance<PostReportedEvent>().collect { threadsState.emit(FeedState.Loaded(feedHelper.removePostById(threads(), it.postId))) } }
        // Only updates concerning this screen's userId trigger a reload.
        this.scope?.launch { eventBus.events.filterIsInstance<ProfileUpdatedEvent>().collect { if (it.userId == userId) loadProfile() } }

        this.scope?.launch {
            // Patches only relationStatus on the loaded profile instead of reloading it from the
            // server.
            eventBus.events.filterIsInstance<FriendRequestAcceptedEvent>().collect { event ->
                if (event.userId == userId) {
                    profileState.value?.let { profileState.emit(it.copy(relationStatus = PersonRelationStatus.FRIEND)) }
                }
            }
        }
        this.scope?.launch {
            eventBus.events.filterIsInstance<FriendRequestSentEvent>().collect { event ->
                if (event.userId == userId) {
                    profileState.value?.let { profileState.emit(it.copy(relationStatus = PersonRelationStatus.WAITING)) }
                }
            }
        }

        // Removal reloads the full profile from the server rather than patching the status.
        this.scope?.launch { eventBus.events.filterIsInstance<FriendRemovedEvent>().collect { if (it.userId == userId) loadProfile() } }
        // Blocking this user replaces the feed with an empty loaded list.
        this.scope?.launch { eventBus.events.filterIsInstance<UserBlockedEvent>().collect { if (it.userId == userId) threadsState.emit(FeedState.Loaded(emptyList())) } }
    }

    /**
     * The fetched item is cast to PostFeedItemModel, so any other type throws ClassCastException
     * into the calling collector.
     */
    private suspend fun loadPostAndEmit(postId: Long) {
        val postDetails = postApi.fetchPostById(postId = postId) as PostFeedItemModel
        threadsState.emit(FeedState.Loaded(feedHelper.prependOrReplacePost(threads(), postDetails)))
    }

    /**
     * Looks in the loaded feed first and asks the server only when no post with that id is
     * present.
     */
    override suspend fun getPostById(postId: Long): BaseFeedItemModel? {
        return threads().firstOrNull {
            it is PostFeedItemModel && it.id == postId
        } as? PostFeedItemModel
            ?: postApi.fetchPostById(postId)
    }

    /**
     * Returns a flow that completes without emitting anything.
     */
    override fun emptyThreadsFlow(): Flow<ThreadsState> {
        return emptyFlow()
    }

    /**
     * Returns quietly when the post is not in the loaded feed. Otherwise marks it opened by guid,
     * refreshes it in the feed, then posts the open event and logs analytics, in that order.
     */
    override suspend fun onPostSelected(postId: Long) {
        val post = feedHelper.findPostById(threads(), postId) ?: return
        containerApi.markOpened(post.guid)
        loadPostAndEmit(postId = post.id)
        eventBus.post(PostOpenedEvent(post))
        postAnalytics.onPostOpened(false, false)
    }

    /**
     * Logs analytics, calls the server, then sets the loaded profile to FRIEND locally without
     * refetching; nothing is patched if no profile has loaded.
     */
    suspend fun acceptFriendRequest() {
        profileAnalytics.logEvent("accepted", "Other_user_profile_screen", false)
        friendshipApi.requestFriendship(userId)
        profileState.value?.let { profile ->
            profileState.emit(
                profile.copy(
                    relationStatus = PersonRelationStatus.FRIEND
                )
            )
        }
    }

    /**
     * Same order as acceptFriendRequest, but the local status becomes WAITING.
     */
    suspend fun sendFriendRequest() {
        profileAnalytics.logEvent("sent", "Other_user_profile_screen", false)
        friendshipApi.requestFriendship(userId)
        profileState.value?.let { profile ->
            profileState.emit(
                profile.copy(
                    relationStatus = PersonRelationStatus.WAITING
                )
            )
        }
    }

    /**
     * Reads the state's current value, so it reflects the latest emission at the moment of the
     * call.
     */
    override fun threads(): List<BaseFeedItemModel> = threadsState.value.items

    /**
     * Writes the fetched threads into the store; if that changes the stored thread count, the
     * count collector from startCollecting reloads the feed.
     */
    suspend fun syncThreads() {
        val threads = threadApi.loadThreads(userId)
        threadsStore.insertThreads(threads)
    }

    /**
     * Replaces the feed with the first page. Any exception emits Error and is logged, and the flag
     * is cleared in finally either way.
     */
    override suspend fun loadThreads() {
        isLoading.set(true)
        try {
            val threads = personApi.loadFeed(userId)
            // The fetch-more item is kept as the paging cursor and not shown in the feed
            cta = threads.firstOrNull {
                it is CtaModel && it.ctaType == CtaType.FETCH_MORE
            } as? CtaModel

            // Example: a page [post A, fetch-more, post B] stores the fetch-more item as cta and
            // emits [A, B].
            threadsState.emit(FeedState.Loaded(threads.filter {
                !(it is CtaModel && it.ctaType == CtaType.FETCH_MORE)
            }))
        } catch (e: Exception) {
            threadsState.emit(FeedState.Error)
            Logger.e(e)
        } finally {
            isLoading.set(false)
        }
    }

    /**
     * Appends the next page after the current items. Returns without loading when a load is
     * already running or when the cursor, its anchor or its direction is null; finally still
     * clears the flag on those early returns.
     */
    override suspend fun loadThreadsWithCta() {
        if(!isLoading.compareAndSet( false, true)) return
        try {
            val cta = cta ?: return
            val anchor = cta.anchor ?: return
            val direction = cta.direction ?: return
            // The new page is appended to the list read here, before the request is made.
            val threads = threadsState.value.items
            val nextPage = personApi.loadThreadsBefore(
                userId,
                anchor,
                direction
            )
            // Overwritten even when the new page has no fetch-more item, which leaves null and
            // ends paging.
            this.cta = nextPage.firstOrNull {
                it is CtaModel && it.ctaType == CtaType.FETCH_MORE
            } as? CtaModel
            threadsState.emit(FeedState.Loaded(threads + nextPage.filter {
                !(it is CtaModel && it.ctaType == CtaType.FETCH_MORE)
            }))
        } catch (e: Exception) {
            threadsState.emit(FeedState.Error)
            Logger.e(e)
        } finally {
            isLoading.set(false)
        }
    }

    /**
     * For the signed-in user's own profile, the live model's copy is emitted first so the screen
     * has data before the request; the server result then replaces it and is written back to the
     * live model.
     */
    suspend fun loadProfile() {
        val isOwnProfile = profileLiveModel.currentUserId() == userId
        if (isOwnProfile) {
            profileState.emit(ProfileLiveModel.toProfileModel(profileLiveModel))
        }
        val profile = personApi.loadProfile(userId)
        profileState.emit(profile)
        // The friends summary is emitted only when the server result carries one, so the earlier
        // value stays otherwise.
        profile.friendsSummary?.let { friendsSummaryState.emit(it) }
        if (isOwnProfile) {
            profileLiveModel.update(profile)
        }
    }

    /**
     * Emits the stored thread data for this userId, skipping repeats that are equal to the
     * previous value.
     */
    fun sharedThreadsFlow() = threadsStore
        .threadFlowById(userId)
        .distinctUntilChanged()


    fun friendsSummaryFlow(): Flow<FriendsSummaryModel?> = friendsSummaryState.asStateFlow()

    override fun profileFlow(): Flow<ProfileModel?> =
        // The signed-in user's own profile is served from the live model
        if (userId == profileLiveModel.currentUserId()) {
            // Every change signal is mapped to a fresh conversion of the whole live model; the
            // emitted value itself is ignored.
            profileLiveModel.changes().map { ProfileLiveModel.toProfileModel(profileLiveModel) }
        } else {
            profileState.asStateFlow()
        }

    /**
     * Returns the mutable state itself, typed as a read-only Flow.
     */
    override fun threadsFlow(): Flow<FeedState> = threadsState


    /**
     * Casts each upstream value to ProfileLiveModel and emits its converted model, so any other
     * value throws ClassCastException.
     */
    class ProfileModelFlow(private val upstream: Flow<Any?>) : Flow<ProfileModel> {
        override suspend fun collect(collector: FlowCollector<ProfileModel>) {
            upstream.collect(ProfileModelCollector(collector))
        }

        class ProfileModelCollector(private val downstream: FlowCollector<in ProfileModel>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val model = ProfileLiveModel.toModel(value as ProfileLiveModel)
                downstream.emit(model)
            }
        }
    }

    /**
     * Passes on only ReactionEvent values and drops everything else.
     */
    class ProfileFilteredFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ProfileFilterCollector(collector))
        }

        class ProfileFilterCollector(private val downstream: FlowCollector<in Any?>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value is ReactionEvent) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Passes on only CommentFeedItemWrapper values and drops everything else.
     */
    class ProfileEventFilteredFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ProfileEventFilterCollector(collector))
        }

        class ProfileEventFilterCollector(private val downstream: FlowCollector<in Any?>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value is CommentFeedItemWrapper) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Casts each value to CommentFeedItemWrapper and emits a Content state built from the outer
     * instance's current items with that comment updated.
     */
    inner class ProfileEventCollector(private val outer: OtherProfileViewModel) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            emitEvent(value as CommentFeedItemWrapper)
        }

        private suspend fun emitEvent(event: CommentFeedItemWrapper) {
            outer.threadsState.emit(
                FeedState.Content(
                    outer.feedHelper.updateCommentInPosts(
                        outer.threadsState.value.items,
                        event.comment
                    )
                )
            )
        }
    }

    /**
     * Logs every exception handed to it and registers under the key passed to the constructor.
     */
    class FeedExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logError(exception)
        }
    }
}
