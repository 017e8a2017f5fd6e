/*
 * Holds one feed post's live state in a state flow and keeps it current by fetching the post once
 * and folding in post, reaction and mention events from the event bus. startObservers first
 * cancels any earlier scope, so calling it again restarts the collectors rather than stacking
 * them, and cancelObservers stops them. The remaining members are suspend calls to the post and
 * container APIs with analytics, and createPost reposts the held post into a group and announces
 * the new item on the bus.
 */
package app.feed

import analytics2.PostAnalytics
import app.mapping.ContainerApi
import app.mapping.PostApi
import app.profile.ProfileLiveModel
import events.EventBus
import feedevents.PostEvent
import feedevents.ReactionEvent
import feedevents.ThreadLinkItem
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.content.caption.MentionCaptionChunk
import telvirix.hello.core.model.feed.MediaType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.post.PostCreateResponseModel
import telvirix.hello.core.model.user.ProfileModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import linkparsing.LinkParser
import logging.Logger
import mentionevents.MentionEvent

class PostFeedViewModel(
    private val post: PostFeedItemModel,
    private val postAnalytics: PostAnalytics,
    private val api: PostApi,
    private val eventBus: EventBus,
    private val profileLiveModel: ProfileLiveModel,
    private val containerApi: ContainerApi,
) {

    /**
     * Null until startObservers runs; it stays assigned after cancelling, and the next
     * startObservers replaces it.
     */
    private var scope: CoroutineScope? = null
    /**
     * Seeded with the constructor post, so readers get a value before the first fetch in
     * startObservers completes.
     */
    private val postState: MutableStateFlow<PostFeedItemModel> = MutableStateFlow(post)

    /**
     * Returns the fetched post without writing it into postState.
     */
    suspend fun loadPost(id: Long): PostFeedItemModel {
        val post = api.getPost(id)
        return post
    }

    suspend fun refreshPost() {
        // Uses the guid of the constructor post, not of the current state.
        containerApi.refresh(post.guid)
        postAnalytics.trackRefresh(fromFeed = true, fromAI = false)
    }

    fun startObservers() {
        cancelObservers()
        // Logs exceptions that escape the coroutines launched below; the initial fetch catches its
        // own.
        val exception = PostExceptionHandler()
        scope = CoroutineScope(Dispatchers.IO + exception).apply {
            launch {
                try {
                    // If the fetch throws, the error is logged and the state keeps its previous
                    // value.
                    postState.emit(api.getPost(post.id))
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            launch {
                eventBus.flow()
                    .filterIsInstance<PostEvent>()
                    .collect {
                        // Compares against the current state's id, so events for other posts are
                        // ignored.
                        if (it.post.id == postState.value.id) {
                            postState.emit(it.post)
                        }
                    }
            }
            launch {
                eventBus.flow()
                    .filterIsInstance<ReactionEvent>()
                    .collect {
                        // Replaces the whole reactions map: a reaction pair ("like" to 3) gives
                        // {like=3}, and a null reaction gives an empty map.
                        if (it.data.entityId == postState.value.id) {
                            val model = postState.value
                            postState.emit(
                                model.copy(
                                    impressions = model.impressions.copy(
                                        reactions = it.data.reaction?.let { reaction -> mapOf(reaction) }
                                            ?: emptyMap(),
                                    )
                                )
                            )
                        }
                    }
            }
            launch {
                eventBus.flow()
                    .filterIsInstance<MentionEvent>()
                    .collect {
                        // Not filtered by post, so every mention event re-emits the state; posts
                        // with null caption chunks keep null.
                        postState.emit(
                            postState.value.copy(
                                captionChunks = postState.value.captionChunks?.map { chunk ->
                                    when (chunk) {
                                        is MentionCaptionChunk -> {
                                            if (chunk.person.id == it.personId) {
                                                // The flag is the inverse of the event's following
                                                // state: isFollowing true gives isMentioned false.
                                                chunk.copy(isMentioned = !it.isFollowing)
                                            } else chunk
                                        }

                                        else -> chunk
                                    }
                                }
                            )
                        )
                    }
            }
        }
    }

    suspend fun syncPost(id: Long) {
        api.sync(id)
    }

    fun getProfileFlow(): Flow<ProfileModel> {
        // Converts each value from lifecycleScope with toModel.
        return profileLiveModel.lifecycleScope.map { ProfileLiveModel.toModel(it) }
    }

    /** The post's updates under the name the share screen reads. */
    val postFlow: Flow<PostFeedItemModel> @JvmName("postFlow") get() = getPostFlow()

    /**
     * Exposed as a read-only Flow, so only this class emits into the state.
     */
    fun getPostFlow(): Flow<PostFeedItemModel> {
        return postState
    }

    fun cancelObservers() {
        // Does nothing if observers were never started.
        scope?.cancel()
    }

    suspend fun createPost(
        groupId: Long,
        captionChunks: List<BaseCaptionChunk>,
        ageLimit: Int,
        contentLifespan: PendingPostModel.Lifespan?,
    ): PostCreateResponseModel {
        // Reposts the held post by its id; ageLimit is not sent here and only reaches analytics.
        val repost = api.create(
            chunk = captionChunks,
            groupId = groupId,
            repostId = post.id,
            contentLifespan = contentLifespan,
        )
        // Runs only after create returns, so a failed create posts no event and tracks nothing.
        eventBus.post(ThreadLinkItem(repost.id, groupId))
        // Reports the short link of the first URL media, or "undefined" when there is none or
        // parsing yields null.
        postAnalytics.trackCreated(
            ageLimit,
            post.media.find { it.type == MediaType.URL }?.url?.let { LinkParser.parseShortLink(it) }
                ?: "undefined",
        )
        return repost
    }

    private class PostExceptionHandler :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only logs; it does not restart or recover the failed coroutine.
            Logger.error(exception)
        }
    }

}
