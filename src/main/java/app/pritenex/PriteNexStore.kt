/*
 * Builds the list of feed rows for one thread by combining six upstream flows from the sync
 * manager and video preferences into one stream of ListItem lists. combineFeed puts the flows in a
 * fixed order, and CombinedFeedFlow reads them back by position, so the two must change together.
 * ThreadPendingFlow narrows pending posts to this store's threadId before they join the
 * combination. Each combined emission also republishes the latest thread and count through
 * refreshEvents and updateEvents. The remaining methods forward single actions to the sync
 * manager.
 */
package app.pritenex

import app.thread.sync.ThreadSyncManager
import feed.state.FeedState
import feeditems.CtaItem
import feeditems.HiddenPostItem
import feeditems.LoadingThreadsState
import feeditems.PendingPostItem
import feeditems.PostItem
import feeditems.ThreadHeaderItem
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.ProfileModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filterNotNull
import listitems.ListItem
import zc.VideoPreferences

class PriteNexStore(
    private val threadId: Long,
    private val priteNexRepository: ThreadSyncManager,
    private val videoPreferences: VideoPreferences
) {
    /**
     * Both shared flows replay the last value to new subscribers and drop the oldest on overflow,
     * so emit never suspends the feed combination that feeds them.
     */
    val refreshEvents = MutableSharedFlow<ThreadModel>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val updateEvents = MutableSharedFlow<Long>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Each flow's array index is its key in CombinedFeedFlow: thread at 0, count at 1, feed state
     * at 2, viewer at 3, filtered pending posts at 4 and the muted flag at 5. The thread flow has
     * nulls filtered out because slot 0 is cast to a non-null ThreadModel.
     */
    suspend fun combineFeed(): Flow<List<ListItem>> {
        return CombinedFeedFlow(
            flows = arrayOf(
                priteNexRepository.getThreadData().filterNotNull(),
                priteNexRepository.getPinnedThreadsCountData(),
                priteNexRepository.containerFlow(),
                priteNexRepository.viewerFlow(),
                ThreadPendingFlow(priteNexRepository.pendingPostsFlow(), this),
                videoPreferences.preferencesFlow()
            ),
            store = this
        )
    }

    /**
     * Uses the argument, not the store's own threadId, so any post id can be looked up.
     */
    suspend fun refreshThread(threadId: Long) = this.priteNexRepository.findPostById(threadId)

    suspend fun hideThread(threadId: Long) {
        this.priteNexRepository.hidePost(threadId)
    }

    fun clearFeed() {
        this.priteNexRepository.start()
    }

    suspend fun syncFeed() {
        this.priteNexRepository.syncThreadGuid()
    }

    suspend fun refreshFeed() {
        this.priteNexRepository.prepareContainer()
    }

    fun invalidate() {
        this.priteNexRepository.cancelJobs()
    }

    suspend fun pinThread(threadId: Long) {
        this.priteNexRepository.pinPost(threadId)
    }

    class CombinedFeedFlow(
        private val flows: Array<Flow<*>>,
        private val store: PriteNexStore
    ) : Flow<List<ListItem>> {
        override suspend fun collect(collector: FlowCollector<List<ListItem>>) {
            // combineTransform waits until every flow has emitted once. After that it reruns this
            // block with the latest value of each flow whenever any of them emits.
            combineTransform<Any?, List<ListItem>>(*this.flows) { values ->
                val thread = values[0] as ThreadModel
                // Read as Number so that any numeric type from the count flow converts to Long.
                val unreadCount = (values[1] as Number).toLong()
                val feedState = values[2] as FeedState
                val viewer = values[3] as ProfileModel?
                @Suppress("UNCHECKED_CAST")
                val pendingPosts = values[4] as List<PendingPostModel>
                val isVideoMuted = values[5] as Boolean
                this@CombinedFeedFlow.store.refreshEvents.emit(thread)
                this@CombinedFeedFlow.store.updateEvents.emit(unreadCount)
                // Loading yields one placeholder row and Empty yields none; only Loaded builds the
                // full list. For example, two pending posts and three feed items give six rows:
                // the header, the two pending posts, then the three feed items.
                val list: List<ListItem> = when (feedState) {
                    is FeedState.Loaded -> {
                        // Header first, then pending posts, then the feed items
                        val items = mutableListOf<ListItem>()
                        items.add(ThreadHeaderItem.from(thread, true, 12, viewer))
                        // Pending posts appear in the reverse of the filtered list's order.
                        items.addAll(pendingPosts.asReversed().map { PendingPostItem(it) })
                        items.addAll(
                            feedState.items.map { feedEvent ->
                                when (feedEvent) {
                                    is PostFeedItemModel -> {
                                        // Hidden posts become collapsed rows. Any item that is
                                        // neither a post nor a CTA throws, which ends collection
                                        // of this flow.
                                        if (feedEvent.isHidden) HiddenPostItem.from(feedEvent)
                                        else PostItem.from(feedEvent, isVideoMuted, viewer)
                                    }
                                    is CtaModel -> CtaItem(feedEvent.ctaType)
                                    else -> throw UnsupportedOperationException("Cannot find feed event for type ${feedEvent.type}")
                                }
                            }
                        )
                        items
                    }
                    is FeedState.Loading -> listOf(LoadingThreadsState())
                    is FeedState.Empty -> emptyList()
                }
                emit(list)
            }.collect(collector)
        }
    }

    class ThreadPendingFlow(
        private val pendingPostsFlow: Flow<List<PendingPostModel>>,
        private val store: PriteNexStore
    ) : Flow<List<PendingPostModel>> {
        override suspend fun collect(collector: FlowCollector<List<PendingPostModel>>) {
            pendingPostsFlow.collect(
                PendingPostFilterCollector(collector, store)
            )
        }

        class PendingPostFilterCollector(
            private val collector: FlowCollector<List<PendingPostModel>>,
            private val store: PriteNexStore
        ) : FlowCollector<List<PendingPostModel>> {
            /**
             * Posts for other threads, or in any state other than running, remote processing or
             * failed, are dropped. An empty list is still emitted when nothing matches, so slot 4
             * of the combination keeps receiving values and is not held back.
             */
            override suspend fun emit(value: List<PendingPostModel>) {
                // Keep only this thread's posts that are still in progress or failed
                val result = ArrayList<PendingPostModel>()
                for (pendingPost in value) {
                    if (
                        pendingPost.threadId == store.threadId &&
                        listOf(
                            PendingPostModel.State.RUNNING,
                            PendingPostModel.State.REMOTE_PROCESSING,
                            PendingPostModel.State.FAILED
                        ).contains(pendingPost.state)
                    ) {
                        result.add(pendingPost)
                    }
                }
                collector.emit(result)
            }
        }
    }
}
