/*
 * Drives one thread's feed screen by refreshing the interactor and loading the first feed page,
 * then streaming feed items into LiveData for the list. Click handlers are bundled into
 * FeedController and HiddenPostActions; they either navigate through AppRouter or run interactor
 * and repository calls on the IO dispatcher. A shared pair, the cancel state, links the
 * upload-cancel handler, the pending-post removal events and the processing check run on each feed
 * emission. When showInviteOnOpen is set, the visibility state goes from NONE to PREPARING and
 * turns VISIBLE once feed items arrive. Unless scheduleFeed is set, the view model also watches
 * the thread store and goes back when the thread disappears.
 */
package app.pritenex

import analytics2.PickerAnalytics
import analytics2.PostAnalytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardProvider
import app.invite.ThirdPartyInviteRepository
import app.mapping.toSimpleThreadModelFromThread
import app.options.OptionsDialogFragment
import app.options.PostOptions
import app.options.args.OptionsArgs
import app.profile.ProfileLiveModel
import app.store.ThreadsStore
import app.survey.NpsSurveyInteractor
import app.thread2.ThreadRepository
import events.EventBus
import feedevents.PendingPostRemovedEvent
import feedevents.PostReportedEvent
import app.comments.FeedController
import app.comments.HiddenPostActions
import telvirix.hello.core.model.feed.CtaType
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.thread.ThreadMessageModel
import telvirix.hello.core.model.user.UserModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.notifications.data.NotificationAnimationData
import telvirix.hello.ui.feed.newfeed.adapter.item.HiddenPostItem
import telvirix.hello.ui.feed.newfeed.adapter.item.LoadingThreadsState
import telvirix.hello.ui.feed.newfeed.adapter.item.PendingPostItem
import telvirix.hello.ui.feed.newfeed.adapter.item.PostItem
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsArgs
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import picker.PickerArgs
import preferences.FeedPreferences
import profile.ProfileFragment
import report.ReportFragment
import report.args.ReportArgs
import report.model.ReportModel
import retrofit2.HttpException
import share.SharePostArgs
import share.SharePostFragment
import thread.details.ThreadDetailsArgs
import thread.details.ThreadDetailsFragment
import thread.details.ThreadDetailsSource
import thread.edit.EditThreadFragment
import thread.info.ThreadInfoFragment
import threadinvite.ThreadInviteFragment
import pendingposts.PendingPostManager
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import app.viewmodel.requireValue

class PriteNexViewModel(
    private val threadId: Long,
    private val application: Application,
    private val profileLiveModel: ProfileLiveModel,
    private val priteNexInteractor: PriteNexInteractor,
    private val pinnedThreadsRepository: ThreadRepository,
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
    private val threadsStore: ThreadsStore,
    private val pickerAnalytics: PickerAnalytics,
    private val feedPreferences: FeedPreferences,
    private val postAnalytics: PostAnalytics,
    private val scheduleFeed: Boolean,
    private val showInviteOnOpen: Boolean,
    private val npsSurveyInteractor: NpsSurveyInteractor,
    private val clipboardProvider: ClipboardProvider,
    private val thirdParAppInviteRepository: ThirdPartyInviteRepository
) : BaseViewModel() {

    /**
     * Visibility steps for the invite-on-open flow: PREPARING is set during construction and
     * VISIBLE once feed items are posted, while the screen can return it to NONE.
     */
    enum class ViewState {
        NONE,
        PREPARING,
        VISIBLE
    }

    /**
     * The handlers read this through .value and take getOrNull(0) as the current thread, so an
     * empty list means no thread is loaded yet.
     */
    val threads = priteNexInteractor.threads()

    val feedFlow = priteNexInteractor.feedFlow()

    /**
     * Collection starts at construction because of SharingStarted.Eagerly, and the value stays
     * null until threads first emits.
     */
    private val threadsState = threads.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts with a single loading placeholder so the list shows progress before the first
     * collect, and so requireValue in onItemBind has a value to read.
     */
    private val feedItemsMutable = MutableLiveData<List<Any>>(listOf(LoadingThreadsState()))
    val feedItems: LiveData<List<Any>> = feedItemsMutable

    /**
     * First is whether a cancel is in progress, and second is the id given to the cancel handler,
     * which is later matched against pending-post internal ids.
     */
    private val postCancelStateMutable = MutableLiveData<Pair<Boolean, String>>()
    val postCancelState: LiveData<Pair<Boolean, String>> = postCancelStateMutable

    private val visibilityMutable = SingleLiveEvent(ViewState.NONE)
    val visibilityState: LiveData<ViewState> = visibilityMutable

    /**
     * The function references are passed by position, so their order has to match the order of the
     * FeedController constructor parameters.
     */
    val postActions = FeedController(
            ::navigateToProfile,
            ::showPostOptionsDialog,
            ::share,
            ::navigateToComments,
            ::onCtaClick,
            ::onItemBind,
            ::onPostUploadingCancel,
            ::onPostUploadRetry,
            ::openProfile,
            ::openBrowser
    )

    val hiddenPostActions =
        HiddenPostActions(::onCancelListener, ::onReportUserListener, ::onReportPostListener, ::onHidePostsEverywhereListener)

    init {
        // Only the invite-on-open case leaves NONE, and the PREPARING value is posted through a
        // cast of the public LiveData.
        if (showInviteOnOpen && visibilityState.value == ViewState.NONE) {
            (visibilityState as MutableLiveData<ViewState>).postValue(ViewState.PREPARING)
        }
        // Refresh is requested before the coroutine below calls loadFeed.
        priteNexInteractor.refresh()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The first load must finish before collection starts; if it fails (other than a
                // missing thread), the error is logged and collection still begins.
                try {
                    priteNexInteractor.loadFeed()
                } catch (e: Exception) {
                    // A 404 is rethrown so the outer handler leaves the screen, while any other
                    // first-load error is only logged and item collection still runs.
                    if (e is HttpException && e.code() == 404) throw e
                    Logger.error(e)
                }
                // This collect keeps running until viewModelScope is cancelled, and each emission
                // updates the cancel state before the list is posted.
                priteNexInteractor.feedItems().collect { items ->
                    updatePendingPosts(items.filterIsInstance<PendingPostItem>())
                    feedItemsMutable.postValue(items)
                    // Because of the PREPARING check, VISIBLE is posted at most once per PREPARING
                    // phase, and later emissions leave the state unchanged.
                    if (showInviteOnOpen && visibilityState.value == ViewState.PREPARING) {
                        visibilityMutable.postValue(ViewState.VISIBLE)
                    }
                }
            } catch (e: HttpException) {
                Logger.error(e)
                // The thread no longer exists, so leave the screen
                if (e.code() == 404) {
                    // Navigation is done on Main because this coroutine runs on IO.
                    withContext(Dispatchers.Main) { appRouter.back() }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        viewModelScope.launch {
            // Clears the cancel flag only when the removed post is the one being cancelled: with
            // state (true, "x"), a removal event for "x" posts (false, "x"), while events for
            // other ids or with a null id change nothing.
            eventBus.events.filterIsInstance<PendingPostRemovedEvent>().collect { event ->
                val current = postCancelStateMutable.value
                if (current != null && current.second == event.internalId) {
                    val internalId = event.internalId
                    if (internalId != null) {
                        postCancelStateMutable.postValue(Pair(false, internalId))
                    }
                }
            }
        }
        // With scheduleFeed true, no store watch is started and the screen never leaves on its own
        // when the thread is removed.
        if (!scheduleFeed) {
            // Leave the screen once the thread has been gone for a while
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                // Leaving happens when the store has held no such thread for 500 ms: a thread
                // stored meanwhile (the screen's own first load) cancels a pending exit.
                threadsStore.threadsData(listOf(threadId))
                        .debounce(500L)
                        .filter { it.isEmpty() }
                        .collect {
                            withContext(Dispatchers.Main) { appRouter.back() }
                        }
            }
        }
    }

    // Resets the cancel flag of a pending post that is already being processed remotely
    private fun updatePendingPosts(items: List<PendingPostItem>) {
        // Example: with cancel state (true, "p1") and an item whose pending post has internal id
        // "p1" in REMOTE_PROCESSING, the state becomes (false, "p1"), since a post already
        // processing remotely is no longer treated as cancelling.
        val processing = items.firstOrNull {
            it.pendingPost.internalId == postCancelStateMutable.value?.second &&
                    it.pendingPost.state == PendingPostModel.State.REMOTE_PROCESSING
        }
        if (processing != null) {
            postCancelStateMutable.postValue(false to processing.pendingPost.internalId)
        }
    }

    private fun share(item: PostItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // A repost is shared through its original post's id, and any other item through its
            // own id.
            val post = priteNexInteractor.loadPost(item.originalPost?.id ?: item.id)
            // The loaded post gets the current thread attached, or null when no thread has been
            // emitted.
            val thread = threads.value.getOrNull(0)?.toSimpleThreadModelFromThread()
            postAnalytics.trackShare()
            withContext(Dispatchers.Main) {
                appRouter.openPersistentBottomSheet(
                        SharePostFragment.newInstance(SharePostArgs.create(post.copy(thread = thread)))
                )
            }
        }
    }

    private fun showPostOptionsDialog(item: PostItem) {
        // Own or foreign options are chosen by comparing the signed-in user id with the post
        // author's id.
        val data =
            if (profileLiveModel.getUserId() == item.author.id) PostOptions.Own(item) else PostOptions.Foreign(item)
        postAnalytics.trackPostOptions("Thread_feed_screen")
        appRouter.openModalBottomSheet(
                OptionsDialogFragment.newInstance(
                        OptionsArgs.create(
                                data
                        )
                )
        )
    }

    private fun navigateToComments(
        postId: Long, showKeyboard: Boolean, commentId: String?,
        animationData: NotificationAnimationData?
    ) {
        // The post is loaded on IO and the comments screen opens on Main, with the same thread
        // attached as in share, and a missing animation falls back to None.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val post = priteNexInteractor.loadPost(postId)
            val thread = threads.value.getOrNull(0)?.toSimpleThreadModelFromThread()
            withContext(Dispatchers.Main) {
                appRouter.openFullScreen(
                        PostCommentsFragment.newInstance(
                                PostCommentsArgs.create(
                                        post.copy(thread = thread),
                                        commentId,
                                        animationData ?: animation.AnimationData.None,
                                        showKeyboard
                                ), "Thread_feed_screen"
                        )
                )
            }
        }
    }

    fun openThreadSheet() {
        appRouter.openPersistentBottomSheet(
                ThreadDetailsFragment.newInstance(
                        ThreadDetailsArgs.create(ThreadDetailsSource(threadId)), "Thread_feed_screen"
                )
        )
    }

    fun openPeopleSheet() {
        val id = threadId
        // -2 stands for the friends feed
        if (id == -2L) {
            // The friends feed opens the people picker, while every other thread id opens the
            // invite sheet for that thread.
            appRouter.openPersistentBottomSheet(
                    PeoplePickerFragment.newInstance(
                            PickerArgs.forThread()
                    )
            )
        } else {
            appRouter.openPersistentBottomSheet(
                    ThreadInviteFragment.newInstance(
                            id
                    )
            )
        }
    }

    fun openThreadSettings() {
        viewModelScope.launch(exceptionHandler) {
            // viewModelScope runs on Main, so only the store read switches to IO, and when no
            // thread is stored the method returns without navigating.
            val thread = withContext(Dispatchers.IO) { threadsStore.getThread(threadId) } ?: return@launch
            // The thread's creator gets the edit screen and everyone else gets the read-only info
            // sheet.
            if (thread.creator.id == profileLiveModel.getUserId()) {
                appRouter.openFullScreen(EditThreadFragment.newInstance(thread))
            } else {
                appRouter.openPersistentBottomSheet(ThreadInfoFragment.newInstance(PickerArgs.forThread(threadId)))
            }
        }
    }

    fun openInvitePicker() {
        appRouter.openPersistentBottomSheet(PeoplePickerFragment.newInstance(PickerArgs.forThread(threadId), true))
    }

    fun openUserProfile(model: UserModel) {
        appRouter.openFullScreen(ProfileFragment.newInstance(model.id))
    }

    override fun onCleared() {
        // The interactor is closed here, when the view model is cleared, before the base class
        // cleanup runs.
        priteNexInteractor.close()
        super.onCleared()
    }

    fun resetVisibility() {
        // After this, the checks in the feed collector never show the invite again, because
        // VISIBLE is only set from PREPARING.
        visibilityMutable.postValue(ViewState.NONE)
    }

    fun refreshThreads() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // New items from this reload reach the list through the collector started in init, not
            // through this call.
            priteNexInteractor.loadFeed()
        }
    }

    private fun navigateToProfile(profileId: Long) {
        appRouter.openNext(
                ProfileFragment.newInstance(
                        profileId
                )
        )
    }

    private fun openProfile(userId: Long) {
        appRouter.openNext(ProfileFragment.newInstance(userId))
    }

    private fun onItemBind(position: Int) {
        // Starts a load-more when one of the last seven rows is bound: with 20 items, positions 13
        // to 19 qualify, and each bind in that range launches its own loadMore.
        if (position > feedItems.requireValue().size - 8 && position < feedItems.requireValue().size) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                priteNexInteractor.loadMore()
            }
        }
    }

    private fun onPostUploadRetry(guid: String) {
        // The retry goes through PendingPostManager with the application context and is matched by
        // guid.
        PendingPostManager.retryByGuid(application, guid)
    }

    private fun onPostUploadingCancel(guid: String) {
        // Marks the cancel as in progress, and it is cleared later by a matching removal event or
        // by the remote-processing check in updatePendingPosts.
        postCancelStateMutable.postValue(Pair(true, guid))
    }

    private fun openBrowser(link: String) {
        appRouter.openLink(link)
    }

    private fun onCtaClick(ctaType: CtaType) {
        when (ctaType) {
            CtaType.FIND_FRIENDS -> {
                // The analytics label comes from the feed preference's selected thread, where -2
                // gives "friends" and any other value gives "private", not from this view model's
                // threadId.
                pickerAnalytics.trackFindFriends(
                        if (feedPreferences.selectedThreadId() == -2L) "friends" else "private"
                )
                openPeopleSheet()
            }
            CtaType.START_SURVEY -> {
                // The survey starts on viewModelScope's Main dispatcher, and any CTA other than
                // the two handled here opens the people sheet.
                viewModelScope.launch { npsSurveyInteractor.start() }
            }
            else -> openPeopleSheet()
        }
    }

    private fun onCancelListener(item: HiddenPostItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Cancelling a hidden post only calls the interactor, and any list change comes back
            // through the feed collector.
            priteNexInteractor.cancelHiddenPost(item.id)
        }
    }

    private fun onReportUserListener(item: HiddenPostItem) {
        // The report screen is opened first and PostReportedEvent is posted after it, on Main,
        // carrying the hidden post's id even though the report is about the author.
        viewModelScope.launch(Dispatchers.Main) {
            appRouter.openFullScreen(
                    ReportFragment.newInstance(
                            ReportArgs.create(
                                    ReportModel(
                                            item.author.id,
                                            ReportType.Person,
                                            item.author.id,
                                            isPersonReport = true
                                    )
                            )
                    ), ActivityTransition.Push()
            )
            eventBus.post(PostReportedEvent(item.id))
        }
    }

    private fun onReportPostListener(item: HiddenPostItem) {
        viewModelScope.launch(Dispatchers.Main) {
            // A post report carries the post id, the author id and the media count, with 0 when
            // the item has no media.
            appRouter.openFullScreen(
                    ReportFragment.newInstance(
                            ReportArgs.create(
                                    ReportModel(
                                            item.id,
                                            ReportType.Post,
                                            item.author.id,
                                            item.media?.size ?: 0
                                    )
                            )
                    ), ActivityTransition.Push()
            )
            eventBus.post(PostReportedEvent(item.id))
        }
    }

    private fun onHidePostsEverywhereListener(item: HiddenPostItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Hiding is keyed by the author's id, so it applies to that author rather than to this
            // single item.
            priteNexInteractor.hidePostsEverywhere(item.author.id)
        }
    }

    fun togglePinned() {
        // Nothing happens when no thread is loaded, and the pinned flag read at tap time decides
        // whether to unpin or pin.
        val thread = threads.value.getOrNull(0)
        if (thread != null) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                if (thread.pinned) {
                    pinnedThreadsRepository.unpin(thread.id)
                } else {
                    pinnedThreadsRepository.pin(thread.id)
                }
            }
        }
    }

    // Copies the last https link found in the thread's invite messages
    fun copyInviteLink() {
        viewModelScope.launch(exceptionHandler) {
            val messages = withContext(Dispatchers.IO) {
                thirdParAppInviteRepository.loadMessages(threadId, true)
            }
            // Only TEXT messages are used, and their text is split on spaces and newlines; when
            // several tokens start with "https", the one from the latest position in the list
            // wins, and when none does the method returns without copying.
            val link = messages
                    .filter { it.type == ThreadMessageModel.Type.TEXT }
                    .flatMap { it.text?.split(" ", "\n") ?: emptyList() }
                    .lastOrNull { it.startsWith("https") } ?: return@launch
            clipboardProvider.copy(link)
        }
    }

    // The state and actions under the names the thread feed screen reads them by.
    val thread: kotlinx.coroutines.flow.Flow<telvirix.hello.core.model.thread.ThreadModel>
        get() = threads.mapNotNull { it.firstOrNull() }
    /**
     * The cast is unchecked, so the element type is only checked when a reader uses an element as
     * a ListItem.
     */
    @Suppress("UNCHECKED_CAST")
    val posts: LiveData<List<sections.ListItem>> get() = feedItems as LiveData<List<sections.ListItem>>
    /**
     * Returns the same controller instance as postActions, so both names share one set of
     * callbacks.
     */
    val threadMessages: FeedController get() = postActions

    /**
     * Thread options and thread settings are the same action, chosen by ownership in
     * openThreadSettings.
     */
    fun openThreadOptions() = openThreadSettings()

    /** The header's share action: copies the thread's invite link. */
    fun reportPost() = copyInviteLink()

    /** The header's invite action. */
    fun hidePostsEverywhere() = openPeopleSheet()

    /** The header's pin action. */
    fun forwardLoadMore() = togglePinned()
}
