/*
 * The view model behind a post's comments screen: it loads the post and its comments through
 * postCommentsInteractor, mirrors the interactor's flows into LiveData for the screen, and turns
 * user actions into interactor calls or AppRouter navigation. The init block starts collectors on
 * IO for the item list, reply state, picked GIF, post availability and user-block events; these
 * either publish state with postValue or close the screen. eventTrigger doubles as the GIF state
 * (Trigger means no GIF, Visible carries one), and postComment reads it when sending.
 * pendingAction holds a scroll target that handlePendingAction applies once the adapter list
 * contains it, then clears.
 */
package telvirix.hello.ui.feed.newfeed.comments

import analytics2.PostAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import animation.AnimationData
import animation.AnimationData.CommentScrollEvent
import animation.AnimationData.EventLocalComment
import animation.AnimationData.EventLocalPost
import animation.AnimationData.EventReplyPreview
import animation.AnimationData.EventTaggedChat
import animation.AnimationData.FeedScrollEvent
import events.EventBus
import app.comments.FeedController
import feedevents.HideComment
import friendargs.FriendSheetArgs
import friendsheet.FriendSheetMode
import app.dialog.FriendSheetRequest
import gif.picker.GifPickerInteractor
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.ui.feed.newfeed.adapter.item.CommentItem
import telvirix.hello.ui.feed.newfeed.adapter.item.CommentsSkeletonItem
import telvirix.hello.ui.feed.newfeed.adapter.item.MoreCommentsItem
import telvirix.hello.ui.feed.newfeed.adapter.item.PostItem
import telvirix.hello.ui.feed.newfeed.adapter.item.PostSkeletonItem
import injection.Injector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.adapter2.LottieItem
import logging.Logger
import lottie.LottieAnimation
import di.gateway.Gateway
import app.options.OptionsDialogFragment
import options.OptionsMenu
import optionsargs.OptionsArgs
import app.player.PlayerViewModel
import app.postdetail.di.PostDetailComponent
import postdetail.PostDetailSheet
import profile.ProfileFragment
import resources.ToggleBlockedUserModel
import retrofit2.HttpException
import sections.ItemPayload
import sections.ListItem
import threads.ThreadArgs
import threads.ThreadFragment
import userevents.UserBlockedEvent
import app.viewmodel.BaseViewModel
import app.viewmodel.MapViewModelFactory
import app.viewmodel.SingleLiveEvent
import app.viewmodel.requireValue

class PostCommentsViewModel(
    post: PostFeedItemModel,
    private val postCommentsInteractor: CommentsViewModel,
    private val appRouter: AppRouter,
    private val mentionsInteractor: Gateway,
    val eventBus: EventBus,
    private var pendingAction: AnimationData?,
    private val isComposerVisible: Boolean,
    private val postAnalytics: PostAnalytics,
    private val gifPickerInteractor: GifPickerInteractor,
    val videoPlayerFactory: PlayerViewModel,
    val viewModelFactory: MapViewModelFactory
): BaseViewModel() {

    /**
     * Taken once from the constructor's post, so it does not follow later PostItem updates in
     * postState.
     */
    val threadGuid: String? = post.thread?.guid
    /**
     * Row callbacks for the comments list: author and mention taps both open a profile, and post
     * taps do nothing.
     */
    private val commentsPager = FeedController(
        onAuthorClick = ::openProfile,
        onPostClick = {},
        onShareClick = ::share,
        onMentionClick = ::openProfile,
        onLinkClick = ::openBrowser,
        onThreadClick = ::openThread
    )
    /**
     * Starts with a post skeleton and a comments skeleton until the first list from observeItems
     * is published.
     */
    private val itemsState = MutableLiveData<List<ListItem>>(listOf(PostSkeletonItem(), CommentsSkeletonItem()))
    val itemsLiveData: LiveData<List<ListItem>> = itemsState
    /**
     * Seeded from the constructor's post and replaced by each PostItem found in the loaded items.
     */
    private val postState = MutableLiveData<PostItem>(PostItem.create(post, false))
    val postLiveData: LiveData<PostItem> = postState
    private val userProfileState = MutableLiveData<ReplyState>(ReplyState.ReplyingState())
    val userProfileLiveData: LiveData<ReplyState> = userProfileState
    /**
     * Trigger here means no GIF is attached; Visible holds the picked GIF's url and size until it
     * is reset to Trigger.
     */
    private val eventTrigger = MutableLiveData<GifPickerState>(GifPickerState.Trigger)
    val eventTriggerLiveData: LiveData<GifPickerState> = eventTrigger
    /**
     * Pairs an adapter index with an optional payload for the row; SingleLiveEvent delivers each
     * request once.
     */
    private val scrollToItemRequest = SingleLiveEvent<Pair<Int, ItemPayload?>>()
    val scrollToItemLiveData: LiveData<Pair<Int, ItemPayload?>> = scrollToItemRequest
    /**
     * Starts from the constructor flag and is set to true when a comment menu action opens the
     * composer.
     */
    private val composerVisibleState = SingleLiveEvent<Boolean>(isComposerVisible)
    val composerVisibleLiveData: LiveData<Boolean> = composerVisibleState
    private val highlightRequest = SingleLiveEvent<Unit>()
    val highlightLiveData: LiveData<Unit> = highlightRequest
    init {

        // Loading starts before the collectors below subscribe to the interactor's flows.
        postCommentsInteractor.load()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                postCommentsInteractor.observeItems().collect { items ->
                    val postItem = items.firstOrNull { it is PostItem }
                    if (postItem != null) {
                        postItem as PostItem
                        postState.postValue(postItem)
                        val thread = postItem.thread
                        if (thread != null) {
                            // Forwards the post's thread id to mentionsInteractor, but only when
                            // the loaded post has a thread.
                            mentionsInteractor.threadIds.emit(thread.id)
                        }
                    }
                    publishItems(items)
                }
            } catch (e: HttpException) {
                // A 404 while observing items leaves the screen on the main thread; other HTTP
                // codes are dropped, and any other exception is only logged.
                if (e.code() == 404) {
                    withContext(Dispatchers.Main) {
                        appRouter.back()
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            postCommentsInteractor.replyStates().collect { state ->
                userProfileState.postValue(state)
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            gifPickerInteractor.selectedGif.collect { gif ->
                eventTrigger.postValue(GifPickerState.Visible(gif.url, gif.width, gif.height))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // True requests a highlight; false sends HideComment for the constructor's post id and
            // then tries to close the screen.
            postCommentsInteractor.postAvailability().collect { isAvailable ->
                if (isAvailable) {
                    highlightRequest.postValue(Unit)
                } else {
                    if (postState.value != null) {
                        eventBus.send(HideComment(post.id))
                    }
                    closeScreen()
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            eventBus.events.filterIsInstance<UserBlockedEvent>().collect { event ->
                if (event.isBlocked && postState.value?.author?.id == event.userId) {
                    closeScreen()
                }
            }
        }

    }

    // Only closes while the comments screen is still on top.
    private suspend fun closeScreen() {
        // The check keeps back() from popping some other screen that has since been opened over
        // this one.
        if (appRouter.currentScreen() is PostCommentsFragment) {
            withContext(Dispatchers.Main) {
                appRouter.back()
            }
        }
    }

    private fun openThread(threadId: Long) {
        // The string is passed to ThreadFragment as the source screen name, the same one
        // openPostMenu tracks.
        appRouter.openNext(ThreadFragment.newInstance(ThreadArgs.create(threadId), "Post_window_screen"))
    }

    private fun share(item: PostItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // A repost is resolved through its repost id, so the detail sheet shows the reposted
            // post rather than the wrapper.
            val model = postCommentsInteractor.getPost(item.repost?.id ?: item.id)
            postAnalytics.trackOpen()
            withContext(Dispatchers.Main) {
                appRouter.openPersistentBottomSheet(PostDetailSheet.newInstance(PostDetailComponent.create(model)))
            }
        }
    }


    /**
     * Opens the friend sheet in Comment mode, built from the given comment.
     */
    private fun openComments(c: CommentItem) {
        appRouter.openModalBottomSheet(
            FriendSheetRequest.newInstance(
                FriendSheetArgs.create(FriendSheetMode.Comment(ToggleBlockedUserModel.create(c)))
            )
        )
    }

    private fun openMoreActions(item: CommentItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Despite the method name, this only asks the interactor to hide the comment.
            postCommentsInteractor.hideComment(item)
        }
    }

    private fun blockCommentAuthor(item: CommentItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Despite the method name, this only asks the interactor to unhide the comment.
            postCommentsInteractor.unhideComment(item)
        }
    }

    // Replaces the matching "more comments" row with a loading row.
    private fun clearMentionHighlight(s: String?) {
        // For example, with rows [PostItem, CommentItem, MoreCommentsItem(guid "a")] and s = "a",
        // the third row becomes a loading LottieItem; rows with other guids are kept.
        val list = itemsState.requireValue().map {
            if (it is MoreCommentsItem && it.guid == s) {
                LottieItem(LottieAnimation.LOADING)
            } else {
                it
            }
        }
        publishItems(list)
    }

    /**
     * Called both from the IO collector and from main-thread callers; the lock serializes them,
     * and postValue hands each list to the main thread.
     */
    @Synchronized
    private fun publishItems(list: List<ListItem>) {
        itemsState.postValue(list)
    }

    fun openFeedPost(l: Long) {
        appRouter.openNext(ProfileFragment.newInstance(l))
    }

    fun triggerEventUpdate() {
        eventTrigger.postValue(GifPickerState.Trigger)
    }

    // Scrolls to the item that the pending notification refers to.
    fun handlePendingAction(adapterItems: List<ListItem>) {
        // Each branch clears pendingAction only once its target is found, so an unmatched event
        // stays pending for the next onItemShown call.
        when (val event = pendingAction) {
            is CommentScrollEvent -> {
                // Returns early while the target comment is not in the list yet, for example while
                // skeletons or older pages are shown.
                val item = adapterItems.filterIsInstance<CommentItem>()
                    .firstOrNull { it.id == event.comment } ?: return

                val index = adapterItems.indexOf(item)
                if (index >= 0) {
                    // For example, CommentScrollEvent(comment = 7, isInstant = false) with rows
                    // [PostItem, CommentItem 7] posts index 1 with the notification payload, while
                    // an instant event posts index 1 with no payload.
                    val payload = if (event.isInstant) null else ItemPayload("payload_notification_comment")
                    scrollToItemRequest.postValue(index to payload)
                    pendingAction = null
                }
            }
            is FeedScrollEvent -> {
                val index = adapterItems.indexOfFirst { item -> item is PostItem }
                if (index >= 0) {
                    // The reaction travels in the payload so the post row can show which reaction
                    // the notification was about.
                    scrollToItemRequest.postValue(index to ItemPayload("payload_notification_reaction", event.reaction))
                    pendingAction = null
                }
            }
            is EventReplyPreview -> {
                val item = adapterItems.filterIsInstance<CommentItem>()
                    .firstOrNull { it.id == event.comment } ?: return

                val index = adapterItems.indexOf(item)

                if (index >= 0) {
                    scrollToItemRequest.postValue(index to ItemPayload("payload_notification_reaction", event.reaction))
                    pendingAction = null
                }
            }
            is EventTaggedChat -> {
                val item = adapterItems.filterIsInstance<CommentItem>()
                    .firstOrNull { it.id == event.comment } ?: return

                val index = adapterItems.indexOf(item)

                if (index >= 0) {
                    // Besides scrolling, a tagged-chat event opens the comment's menu action,
                    // which also shows the composer.
                    openCommentMenu(item)
                    scrollToItemRequest.postValue(index to ItemPayload("payload_mentioned_in_comment"))
                    pendingAction = null
                }
            }
            is EventLocalComment -> {
                val item = adapterItems.filterIsInstance<CommentItem>()
                    .firstOrNull { it.id == event.comment } ?: return

                val index = adapterItems.indexOf(item)

                if (index >= 0) {
                    scrollToItemRequest.postValue(index to null)
                    pendingAction = null
                }
            }
            // EventLocalPost is an object, so it is matched by equality and not with is.
            EventLocalPost -> {
                val item = adapterItems.filterIsInstance<CommentItem>()
                if (item.isNotEmpty()) {
                    // Scrolls to the last adapter row, for example index 4 in a five-row list, and
                    // only when at least one comment is present.
                    scrollToItemRequest.postValue(adapterItems.size - 1 to null)
                    pendingAction = null
                }
            }
            else -> {}
        }
    }

    fun loadMoreComments(item: MoreCommentsItem) {
        // The row turns into a loading indicator before the request starts, so the spinner shows
        // during the fetch.
        clearMentionHighlight(item.guid)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                postCommentsInteractor.loadMoreComments(item)
            } catch (e: HttpException) {
                if (e.code() == 404) {
                    withContext(Dispatchers.Main) {
                        appRouter.back()
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun submitComment(text: String) {
        viewModelScope.launch {
            // requireValue is safe here because userProfileState starts with a ReplyingState.
            val state = userProfileLiveData.requireValue()
            postCommentsInteractor.submitComment(
                null,
                state is ReplyState.EditingState && state.comment?.text != text.trim()
            )
        }
    }

    fun postComment(content: List<Any>?, position: Int) {
        // The GIF state is read synchronously before the coroutine starts, so a reset posted right
        // after the call, as in sendComment, does not remove the GIF from this comment.
        val gifState = eventTrigger.value
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val commentId = postCommentsInteractor.postComment(content, gifState, position)
                // The new comment becomes the pending scroll target; the instant flag makes
                // handlePendingAction scroll without the notification payload.
                pendingAction = CommentScrollEvent(commentId, true)
            } catch (e: HttpException) {
                if (e.code() == 404) {
                    withContext(Dispatchers.Main) {
                        appRouter.back()
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun hidePost() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Hiding needs the post's id for the HideComment event, so a missing post is logged
            // and nothing is hidden.
            val item = postLiveData.value ?: run {
                Logger.error(IllegalStateException("Hiding post: the post is not detected"))
                return@launch
            }
            postCommentsInteractor.hide()
            eventBus.send(HideComment(item.id))
            withContext(Dispatchers.Main) {
                appRouter.back()
            }
        }
    }

    fun openBrowser(url: String) {
        appRouter.openLink(url)
    }

    fun openProfile(l: Long) {
        appRouter.openNext(ProfileFragment.newInstance(l))
    }

    fun openCommentMenu(item: CommentItem) {
        viewModelScope.launch {
            // Sets the interactor's comment state for this comment, then drops any picked GIF and
            // shows the composer.
            postCommentsInteractor.emitCommentState(item)
            eventTrigger.postValue(GifPickerState.Trigger)
            composerVisibleState.postValue(true)
        }
    }

    fun getCommentsPager(): FeedController {
        return commentsPager
    }
    /**
     * Lets the interactor release what it holds before the base view model finishes clearing.
     */
    override fun onCleared() {
        postCommentsInteractor.clear()
        super.onCleared()
    }

    fun reportCta(item: CommentItem) {
        // The signed-in user's own comments get the OwnComment menu with only the menu-opening
        // action; others get the Comment menu with the post author's id and four actions.
        val menu = if (Injector.component().userSession().userId == item.author.id) {
            OptionsMenu.OwnComment(item, { openCommentMenu(item) })
        } else {
            OptionsMenu.Comment(
                item,
                postLiveData.requireValue().author.id,
                { openCommentMenu(item) },
                { openMoreActions(item) },
                { blockCommentAuthor(item) },
                { openComments(item) }
            )
        }
        postAnalytics.trackCommentMenu()
        appRouter.openModalBottomSheet(OptionsDialogFragment.newInstance(OptionsArgs.create(menu)))
    }

    fun openPostMenu() {
        // Without a loaded post there is no author to compare against, so no menu opens.
        val postItem = postLiveData.value ?: return
        val menu = if (Injector.component().userSession().userId == postItem.author.id) {
            OptionsMenu.OwnPost(postItem)
        } else {
            OptionsMenu.Post(postItem)
        }
        postAnalytics.track("Post_window_screen")
        appRouter.openModalBottomSheet(OptionsDialogFragment.newInstance(OptionsArgs.create(menu)))
    }

    // The comments screen's names for the view model's parts and actions.

    val playerViewModel: PlayerViewModel get() = videoPlayerFactory

    /** The picked GIF's preview above the comment input. */
    val postStateLiveData: LiveData<GifPreviewState> = eventTriggerLiveData.map { state ->
        if (state is GifPickerState.Visible) GifPreviewState.Preview(state.url, state.width, state.height) else GifPreviewState.Hidden
    }

    /** The delete-post confirmation, asked for by the post's own menu. */
    private val deletePostRequest = SingleLiveEvent<Unit>()
    /**
     * Exposes deletePostRequest as read-only; only this class can post to it.
     */
    val threadGuidLiveData: LiveData<Unit> = deletePostRequest

    /** Whether the comment input holds text. */
    private val inputNotBlankState = MutableLiveData(false)
    val inputNotBlank: LiveData<Boolean> = inputNotBlankState

    /**
     * The property threadGuid already compiles to a JVM getter named getThreadGuid, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("threadGuidOf")
    fun getThreadGuid(): String? = threadGuid

    /** The graph the screen's GIF and sticker sheets take their view models from. */
    fun getPostKey(): MapViewModelFactory = viewModelFactory

    /**
     * Despite its name, this opens the post's options menu.
     */
    fun onSearchClicked() = openPostMenu()

    fun onInputChanged(text: String) {
        // Uses setValue, so this must be called on the main thread.
        inputNotBlankState.value = text.isNotBlank()
    }

    /** Sends the typed caption (text and picked mentions; null when blank) and the picked GIF, if any, as a comment, then clears the GIF. */
    fun sendComment(caption: List<BaseCaptionChunk>?) {
        // Nothing is sent when the caption is null or empty and no GIF is visible; a GIF alone is
        // enough to send.
        if (caption.isNullOrEmpty() && eventTrigger.value !is GifPickerState.Visible) return
        // A null caption is sent as an empty list, at position 0.
        postComment(caption.orEmpty(), 0)
        triggerEventUpdate()
    }

    /** Ends reply mode: the input comments on the post again. */
    fun cancelReply(text: String) = submitComment(text)

    fun removeGif() = triggerEventUpdate()

    fun onMoreClicked(item: MoreCommentsItem) = loadMoreComments(item)

    fun onItemShown(items: List<ListItem>) = handlePendingAction(items)

    /** A tap on a comment (or its reply button) starts a reply to it. */
    fun toggleCommentLike(item: CommentItem) {
        // Runs on IO, unlike openCommentMenu, and leaves the GIF state and the composer as they
        // are.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { postCommentsInteractor.emitCommentState(item) }
    }

    fun openLink(url: String) = openBrowser(url)

    /** A long press on a comment: its options menu. */
    fun selectComment(item: CommentItem) = reportCta(item)

    /** Deletes the post (after the confirmation); the deletion event closes the screen. */
    fun deletePost() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { postCommentsInteractor.deletePost() }
    }
}
