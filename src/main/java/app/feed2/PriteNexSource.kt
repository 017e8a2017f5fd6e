/*
 * Builds the display list for the main thread feed from five live sources: the thread for the
 * stored thread id, the feed state, a video preference flag, pending uploads and the current
 * profile. It also passes other feed actions on to the main feed repository. observeFeed only
 * produces items once its returned flow is collected. syncPinnedThreads runs three steps in order:
 * it refreshes the stored thread, then the feed preferences, then reloads the feed.
 * uploadThreadCover uploads a file, sets the thread's cover to it, and writes the returned cover
 * fields to the local thread table.
 */
package app.feed2

import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import feed.state.FeedState
import java.io.File
import app.mapping.InviteProvider
import sections.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.di3.AppContainer
import app.thread2.MainFeedRepository
import app.thread2.ThreadRepository
import thread.data.ThreadDao
import vg.CtaItem
import vg.HiddenPostItem
import vg.LoadingThreadsState
import vg.PendingPostItem
import vg.PostItem
import vg.ThreadHeaderItem
import zc.VideoPreferences

class PriteNexSource(
    private val mainFeedRepository: MainFeedRepository,
    private val videoPreferences: VideoPreferences,
    private val pinnedThreadsRepository: ThreadRepository,
    private val api: InviteProvider,
    private val threadsStore: ThreadDao
) {

    /**
     * Feed preferences are fetched from the app container on first use, so building this class
     * does not touch the container. Every later call reuses that same instance.
     */
    private val lazyFeedStore = lazy {
        AppContainer.instance.getPreferencesApi().getFeedPreferences()
    }

    private fun getFeedStore() = lazyFeedStore.value

    /**
     * Suspends until the pinned-thread collection call returns, then returns a flow that emits a
     * new list whenever any of the five sources emits. Loaded gives the header, then pending
     * posts, then feed items. Loading gives the header plus a loading row. Empty gives an empty
     * list.
     */
    suspend fun observeFeed(): Flow<List<ListItem>> {
        pinnedThreadsRepository.collectPinnedThreads(awaitFirstFetch = true)
        return combine(
            // Switch to the thread flow of the currently stored thread id
            getFeedStore().observeThreadId().flatMapLatest { threadId ->
                pinnedThreadsRepository.loadThread(threadId)
            },
            mainFeedRepository.observeFeedState(),
            videoPreferences.observeAutoplay(),
            mainFeedRepository.observePendingPosts(),
            mainFeedRepository.observeCurrentProfile()
        ) { thread, feedState, isOwnerThread, pendingPosts, currentProfile ->
            when (feedState) {
                is FeedState.Loaded -> {
                    // Keeps only pending posts that belong to the shown thread and are running,
                    // processing remotely or failed; posts in any other state are dropped. For
                    // example, three pending posts for thread 7 in the states RUNNING, another
                    // state and FAILED give two items when thread.id is 7.
                    val pendingPostItems =
                        pendingPosts.filter { post ->
                            post.threadId == thread.id && post.state in listOf(
                                PendingPostModel.State.RUNNING,
                                PendingPostModel.State.REMOTE_PROCESSING,
                                PendingPostModel.State.FAILED
                            )
                        }
                    val items: MutableList<ListItem>
                    items = mutableListOf<ListItem>(
                        ThreadHeaderItem.create(
                            game = thread,
                            isPinned = true,
                            currentProfile = currentProfile
                        )
                    )
                    // Pending posts go right after the header in reversed order. If the pending
                    // list is A then B, B is shown first.
                    items.addAll(pendingPostItems.reversed().map { PendingPostItem(pendingPostModel = it) })
                    // Each feed item becomes a post row, a hidden-post row or a call-to-action
                    // row. Any other type throws inside the combine block, which ends the combined
                    // flow with that exception.
                    items.addAll(feedState.items.map { event ->
                        when (event) {
                            is PostFeedItemModel -> {
                                if (event.isHidden) {
                                    HiddenPostItem.create(post = event)
                                } else {
                                    PostItem.create(
                                        post = event,
                                        isOwnerThread = isOwnerThread,
                                        currentProfile = currentProfile
                                    )
                                }
                            }

                            is CtaModel -> CtaItem(ctaType = event.ctaType)
                            else -> throw UnsupportedOperationException("Cannot find feed event for type ${event.type}")
                        }
                    })
                    items
                }

                is FeedState.Loading -> listOf(
                    ThreadHeaderItem.create(
                        game = thread,
                        isPinned = true,
                        currentProfile = currentProfile
                    ),
                    LoadingThreadsState()
                )

                is FeedState.Empty -> listOf()
            }
        }
    }

    suspend fun fetchThread(threadId: Long) {
        mainFeedRepository.fetchThread(threadId)
    }

    suspend fun updateThread(threadId: Long) {
        mainFeedRepository.updateThread(threadId)
    }

    fun refreshFeed() {
        mainFeedRepository.refresh()
    }

    /**
     * Exposes the raw, nullable feed state without the list mapping that observeFeed applies.
     */
    fun getFeedFlow(): Flow<FeedState?> {
        return mainFeedRepository.observeFeedState()
    }

    suspend fun refreshPinnedThreads() {
        mainFeedRepository.refreshPinnedThreads()
    }

    suspend fun syncPinnedThreads() {
        // The thread id is read from the feed preferences before they are refreshed on the next
        // lines.
        val threadId = getFeedStore().getThreadId()
        pinnedThreadsRepository.refreshThread(threadId)
        getFeedStore().refresh()
        mainFeedRepository.reload()
    }

    fun clearFeed() {
        mainFeedRepository.clear()
    }

    suspend fun loadMore() {
        mainFeedRepository.loadMore()
    }

    suspend fun unhidePost(postId: Long) {
        mainFeedRepository.unhidePost(postId)
    }

    suspend fun hideAuthorPosts(authorId: Long) {
        mainFeedRepository.hideAuthorPosts(authorId)
    }

    suspend fun hideThread(threadId: Long) {
        mainFeedRepository.hideThread(threadId = threadId)
    }

    suspend fun uploadThreadCover(threadId: Long, media: PendingModel.Media) {
        val file = File(media.filePath)
        // The file read and both network calls run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // The file is always sent as image/jpeg under the form field "file", whatever its
            // actual content. The id of the uploaded media becomes the thread's photoMetaId.
            val requestFile = file.asRequestBody("image/jpeg".toMediaType())
            val multipart = MultipartBody.Part.createFormData("file", file.name, requestFile)
            val pm = api.uploadApi().uploadMedia(multipart)
            val thread = api.threadApi().updateThread(
                threadId = threadId,
                ThreadCreateUpdateRequestModel(photoMetaId = pm.id)
            )
            // The local row gets the cover values from the server's response. If either network
            // call throws, this line is never reached and the stored cover stays as it was.
            threadsStore.updateThreadCover(thread.id, thread.coverThumbnail, thread.coverPhoto)
        }
    }

}
