/*
 * Holds the state of a post's comments screen: it merges the post, profile, video setting, comment
 * tree and reply state into one flat list of rows, and it tracks whether new text goes to the post
 * or answers one comment. Calling observeEvents (or load) creates the coroutine scope, subscribes
 * to bus events that remove, replace or report comments or the post, and starts the refreshes.
 * cancel (also hide and clear) ends that scope and the repository observers. The members after
 * addCommentItems only forward to the earlier ones under other names.
 */
package telvirix.hello.ui.feed.newfeed.comments

import adapter.ListItem
import comment.feed.CommentFeedItemWrapper
import events.EventBus
import feed.CommentsRepository
import app.feed.PostFeedViewModel
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.CreateMediaModel
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.ui.navigation.AppRouter
import items.CommentItem
import items.MoreCommentsItem
import items.PostItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import ui.adapter2.LottieItem
import app.mentions.ui.MentionItem
import preferences.VideoPreferences
import app.profile.ProfileLiveModel
import reports.ReportEvent
import res.R
import providers.ResourceProvider
import spacing.SpaceItem
import updates.CommentDeletedEvent
import updates.PostDeletedEvent
import updates.Section
import updates.SectionEvent

class CommentsViewModel(
    private val post: PostFeedItemModel,
    private val profileLiveModel: ProfileLiveModel,
    private val postRepository: PostFeedViewModel,
    private val commentsRepository: CommentsRepository,
    private val eventBus: EventBus,
    private val resources: ResourceProvider,
    private val videoPreferences: VideoPreferences,
) {
    /**
     * Starts as a plain post reply with the default prompt; combineState reads it through
     * distinctUntilChanged, so an equal state emitted again does not rebuild the list.
     */
    private val state: MutableStateFlow<ReplyState> = MutableStateFlow(ReplyState.ReplyingState())
    /**
     * Stays null until observeEvents runs, so the safe calls below and in cancel do nothing before
     * that.
     */
    private var scope: CoroutineScope? = null

    fun getStateFlow(): Flow<ReplyState> {
        return state
    }

    /**
     * No replay and no buffer: if nothing is collecting when a value is emitted, the value is
     * lost. true asks the view to show the comments section; false tells it this post was
     * reported.
     */
    private val events: MutableSharedFlow<Boolean> = MutableSharedFlow()

    fun getEventsFlow(): Flow<Boolean> {
        return events
    }

    /**
     * The outer combine emits only once all four sources have produced a value. The comment branch
     * starts with a loading animation row, so the post card can show before comments arrive.
     * Example: comments [c1 whose slice is [c2]] give [PostItem, SpaceItem(16), CommentItem c1 at
     * level 0, CommentItem c2 at level 1].
     */
    suspend fun combineState(): Flow<List<ListItem>> {
        return combine(
            postRepository.postFlow(),
            postRepository.profileFlow(),
            videoPreferences.enabledFlow(),
            combine(
                commentsRepository.commentsFlow(),
                getStateFlow().distinctUntilChanged(),
                postRepository.profileFlow()
            ) { comments: List<BaseFeedItemModel>, replyState: ReplyState, profile: ProfileModel ->
                val items = ArrayList<ListItem>()
                // An unsupported model type throws here and ends the list flow.
                addCommentItems(comments, items, state = replyState, profile = profile)
                items.toList()
            }.onStart {
                emit(listOf<ListItem>(LottieItem(R.raw.loading)))
            }
        ) { postModel: PostFeedItemModel, profile: ProfileModel, videoEnabled: Boolean, comments: List<ListItem> ->
            val list = mutableListOf<ListItem>(PostItem.create(postModel, videoEnabled, profile))
            list.add(SpaceItem(16f))
            list.addAll(comments)
            list
        }
    }

    suspend fun fetchComment(id: Long) = postRepository.fetchComment(id)

    suspend fun fetchMore() {
        postRepository.fetchMore()
    }

    /**
     * The state is read once, before any suspension. In plain mode the comment goes under
     * post.contentId with the reply flag false. In reply mode it goes under the replied comment's
     * parentId with the flag true. Only a Gif attachment becomes media; any other attachment sends
     * none.
     */
    suspend fun submitComment(text: List<Any?>, replyItem: CommentAttachment?, direction: Int): String? {
        val value = state.value
        val media = if (replyItem is CommentAttachment.Gif) listOf(
            CreateMediaModel(replyItem.url, MediaType.GIF)
        ) else emptyList()
        if (value !is ReplyState.ReplyModeState) {
            val comment: CommentFeedItemModel = commentsRepository.create(
                post.contentId,
                text,
                false,
                media,
                direction
            )
            return comment.guid
        }
        val comment: CommentFeedItemModel = commentsRepository.create(
            value.comment.parentId,
            text,
            true,
            media,
            direction
        )
        // Reply mode ends only after create returns; if create throws, the reply target is kept.
        emitCommentState(null)
        return comment.guid
    }

    fun observeEvents() {
        // Exceptions in the coroutines launched below are logged by this handler and not rethrown.
        scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            Logger.error(throwable)
        })
        scope?.launch {
            eventBus.flow().filterIsInstance<PostDeletedEvent>().collect {
                if (it.postId == post.id) {
                    // The router is read and popped on the main thread, and only when the comments
                    // screen is the current one.
                    withContext(Dispatchers.Main) {
                        val router = AppRouter
                        if (router.currentScreen() is PostCommentsFragment) {
                            router.back()
                        }
                    }
                }
            }
        }
        scope?.launch {
            // A deleted comment leaves the list; reply mode is left when it was the one replied to
            eventBus.flow().filterIsInstance<CommentDeletedEvent>().collect {
                // Only comments of this post are removed, but the reply check below runs for every
                // event. A null guid while not replying also matches, which re-emits the plain
                // state.
                if (it.postId == post.id) it.guid?.let(commentsRepository::removeComment)
                val replyingGuid = (state.value as? ReplyState.ReplyModeState)?.comment?.guid
                if (it.guid == replyingGuid) {
                    emitCommentState(null)
                }
            }
        }
        scope?.launch {
            // Every wrapper on the bus is passed to replaceComment, whichever post it belongs to.
            eventBus.flow().filterIsInstance<CommentFeedItemWrapper>().collect { commentsRepository.replaceComment(it.comment) }
        }
        scope?.launch {
            eventBus.flow().filterIsInstance<SectionEvent>().collect {
                if (it.postId == post.id && it.section == Section.COMMENTS) {
                    events.emit(true)
                }
            }
        }
        scope?.launch {
            eventBus.flow().filterIsInstance<ReportEvent>().collect {
                // Comment and reply reports drop the comment by guid. A post report signals false
                // only when the guid is this post's.
                when (it.reportType) {
                    is ReportType.Comment, ReportType.Reply -> {
                        commentsRepository.removeComment(it.guid)
                    }

                    ReportType.Post -> {
                        if (post.guid == it.guid) {
                            events.emit(false)
                        }
                    }

                    else -> {}
                }
            }
        }
        // A failed post refresh is logged; it does not cancel the scope.
        scope?.launch(Dispatchers.IO) {
            try {
                postRepository.refreshPost(post.id)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        // These run on the calling thread right away, alongside the launched post refresh.
        postRepository.refresh()
        commentsRepository.refresh()
    }

    fun cancel() {
        // Stops every bus collector above. The field keeps the cancelled scope.
        scope?.cancel()
        commentsRepository.cancel()
        postRepository.cancelObservers()
    }

    suspend fun reportCta(cta: MoreCommentsItem) {
        // Without both a guid and a direction, nothing is requested.
        val guid = cta.guid ?: return
        val direction = cta.direction ?: return
        commentsRepository.report(guid, direction)
    }

    suspend fun hideComment(commentItem: CommentItem) {
        val guid = commentItem.guid
        if (guid == null) {
            Logger.error(NullPointerException("Hide comment: the guid is absent"))
            return
        }
        commentsRepository.hide(guid)
    }

    suspend fun unhideComment(commentItem: CommentItem) {
        val guid = commentItem.guid
        if (guid == null) {
            Logger.error(NullPointerException("Unhide comment: the guid is absent"))
            return
        }
        commentsRepository.unhide(guid)
    }

    /**
     * Reply prompts: replying to your own comment gives own_reply_text and no mention. Replying to
     * someone else gives replying_to with their name, plus a mention unless the author id is -1.
     * Plain mode gives own_post_text on your own post, or other_post_text with the author's first
     * name, and carries the refresh flag.
     */
    suspend fun emitCommentState(replyItem: CommentItem?, refresh: Boolean = false) {
        val replyState: ReplyState
        if (replyItem != null) {
            replyState = ReplyState.ReplyModeState(
                replyItem,
                if (replyItem.author.id == profileLiveModel.getUserId()) {
                    resources.string(R.string.own_reply_text)
                } else {
                    resources.format(
                        R.string.replying_to,
                        replyItem.author.name
                    )
                },
                if (replyItem.author.id != profileLiveModel.getUserId() && replyItem.author.id != -1L) {
                    MentionItem.fromProfile(replyItem.author)
                } else null
            )
        } else {
            replyState = ReplyState.ReplyingState(
                if (post.author.id == profileLiveModel.getUserId()) {
                    resources.string(R.string.own_post_text)
                } else {
                    resources.format(
                        R.string.other_post_text,
                        post.author.firstName
                    )
                },
                refresh
            )
        }
        state.emit(replyState)
    }

    /**
     * Walks the tree depth first, so each comment's replies follow it directly, at level + 1 per
     * nesting. A comment is marked when the reply state targets its id.
     */
    private fun addCommentItems(
        items: List<BaseFeedItemModel>,
        result: MutableList<ListItem>,
        level: Int = 0,
        state: ReplyState,
        profile: ProfileModel
    ) {
        items.forEach { item ->
            if (item is CommentFeedItemModel) {
                result.add(
                    CommentItem.create(
                        item,
                        post.id,
                        level,
                        profile,
                        state is ReplyState.ReplyModeState && state.comment.id == item.id
                    )
                )
                val slice = item.slice
                if (slice != null) {
                    addCommentItems(slice, result, level + 1, state, profile)
                }
            } else if (item is CtaModel) {
                // A call-to-action row keeps the level of the list it sits in.
                result.add(
                    MoreCommentsItem.create(
                        item,
                        level
                    )
                )
            } else {
                throw IllegalArgumentException("Not supported type")
            }
        }
    }

    // The interactor's operations under the names the post comments view model calls.

    fun load() = observeEvents()

    suspend fun observeItems(): Flow<List<ListItem>> = combineState()

    fun replyStates(): Flow<ReplyState> = getStateFlow()

    fun postAvailability(): Flow<Boolean> = getEventsFlow()

    /**
     * Despite the name, this forwards to fetchComment with the given id.
     */
    suspend fun getPost(id: Long): PostFeedItemModel = fetchComment(id)

    suspend fun loadMoreComments(item: MoreCommentsItem) = reportCta(item)

    /** Sends a comment with its caption chunks and the picked GIF, if any; returns its id. */
    suspend fun postComment(content: List<Any>?, gif: GifPickerState?, position: Int): Long {
        // Null content becomes an empty list, and any GIF picker state other than Visible sends no
        // attachment.
        val guid = submitComment(content.orEmpty(), (gif as? GifPickerState.Visible)?.let { CommentAttachment.Gif(it.url) }, position)
        // Maps the returned guid to its listed id. This throws IllegalStateException when no guid
        // came back or the repository has no id for it.
        return checkNotNull(guid?.let(commentsRepository::idOf)) { "The new comment is not listed" }
    }

    /** Leaves reply mode for plain commenting (the prompt refreshed when the text was edited). */
    suspend fun submitComment(text: String?, edited: Boolean) = emitCommentState(null, edited)

    /** The post is hidden: this screen stops following it (the feeds drop it on the hidden-post event). */
    fun hide() = cancel()

    /**
     * Same teardown as hide and cancel.
     */
    fun clear() = cancel()

    /** Deletes the post itself (the post's own menu). */
    suspend fun deletePost() {
        // The event posted next reaches this instance's own collector too, if observeEvents is
        // active, which pops the comments screen.
        commentsRepository.deletePost()
        eventBus.post(PostDeletedEvent(post.id))
    }
}
