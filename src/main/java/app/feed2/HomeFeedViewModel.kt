/*
 * Backs the home feed screen. setActive starts one background job that reloads the chosen thread
 * whenever its id changes, reloads the list when a post is deleted, and posts each list the feed
 * source emits into threadItems. Row callbacks reach the private handlers through feedController
 * and hiddenPostActions. Several handlers read the current list: they take the thread from its
 * first item, and the page loader uses the row count. Most data calls run on the IO dispatcher
 * with the base exception handler, while navigation goes through appRouter on the caller's thread.
 */
package app.feed2

import analytics2.FeedAnalytics
import analytics2.PickerAnalytics
import analytics2.PostAnalytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardProvider
import app.comments.FeedController
import app.comments.HiddenPostActions
import app.messenger.conversation.ConversationListContract
import app.notification.NotificationHandler
import app.profile.ProfileLiveModel
import app.survey.NpsSurveyInteractor
import app.viewmodel.BaseViewModel
import events.EventBus
import app.invite.ThirdPartyInviteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import pendingposts.PendingPostManager
import postitems.HiddenPostItem
import postitems.LoadingThreadsState
import postitems.PostItem
import postitems.ThreadHeaderItem
import preferences.FeedPreferences
import sections.ListItem
import telvirix.hello.core.model.feed.CtaType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.notifications.data.NotificationAnimationData
import thread.data.ThreadDao

/**
 * The home feed tab: the chosen thread's header, its posts still uploading, then its posts, as
 * PriteNexSource builds them; the post and hidden-post row actions; the messenger badge.
 */
class HomeFeedViewModel(
    private val application: Application,
    private val profileLiveModel: ProfileLiveModel,
    private val feedData: PriteNexSource,
    private val threadDao: ThreadDao,
    private val appRouter: AppRouter,
    private val feedPreferences: FeedPreferences,
    private val eventBus: EventBus,
    private val notificationHandler: NotificationHandler,
    private val conversations: ConversationListContract,
    private val feedAnalytics: FeedAnalytics,
    private val pickerAnalytics: PickerAnalytics,
    private val postAnalytics: PostAnalytics,
    private val npsSurveyInteractor: NpsSurveyInteractor,
    private val clipboardProvider: ClipboardProvider,
    private val thirdPartyInviteRepository: ThirdPartyInviteRepository,
) : BaseViewModel() {

    /**
     * Starts with a single loading row, so the list shows a loading state before the feed's first
     * emission and currentHeader() returns null until then.
     */
    private val threadItemsMutable = MutableLiveData<List<ListItem>>(listOf(LoadingThreadsState()))
    val threadItems: LiveData<List<ListItem>> = threadItemsMutable

    /** Shows (true, message) or hides (false) the progress dialog. */
    private val loadingStateMutable = MutableLiveData<Pair<Boolean, Int>>()
    val loadingState: LiveData<Pair<Boolean, Int>> = loadingStateMutable

    /** Whether a conversation has unread messages. */
    val messengerState: LiveData<Boolean> = conversations.observeConversations().map { list -> list.any { !it.isRead } }.asLiveData()

    /**
     * Maps each row callback to a handler. A row bind (onPostClick) drives paging, and a mention
     * opens a profile just as an author tap does.
     */
    val feedController = FeedController(
        onAuthorClick = ::openProfile,
        onOptionsClick = ::openPostOptions,
        onShareClick = ::share,
        onAddCommentClick = ::openComments,
        onCtaClick = ::onCtaClick,
        onPostClick = ::onItemBind,
        onCancelClick = ::cancelUpload,
        onRetryClick = ::retryUpload,
        onMentionClick = ::openProfile,
        onLinkClick = ::openBrowser,
        onThreadClick = ::openThread,
    )

    /**
     * The four hidden-post row actions, in order: undo the hide, report the author, report the
     * post, and hide all of the author's posts.
     */
    val hiddenPostActions = HiddenPostActions(::undoHide, ::reportAuthor, ::reportPost, ::hideAuthorEverywhere)

    /**
     * The running feed job, or null while the feed is inactive. It lets setActive start the job
     * only once and cancel it later.
     */
    private var feedJob: Job? = null

    /** Starts showing the feed (once): the chosen thread's items, reloaded whenever another thread is chosen. */
    fun setActive(active: Boolean) {
        // Deactivating cancels the job and its child collectors and clears the field, so a later
        // setActive(true) starts a fresh job.
        if (!active) {
            feedJob?.cancel()
            feedJob = null
            return
        }
        // A second activation while the job is running does nothing, which avoids duplicate
        // collectors posting the same lists.
        if (feedJob != null) return
        // The three collectors run as children of one job, so cancelling feedJob stops all of them
        // together.
        feedJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            launch {
                // Each thread id emitted by the preferences, including the first, triggers a fetch
                // of that thread's posts.
                feedPreferences.observeThreadId().collect { threadId ->
                    try {
                        // A failed fetch is only logged. An exception escaping this child would
                        // cancel the parent job and stop the feed, and later thread ids would
                        // never be fetched.
                        feedData.fetchThread(threadId)
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }
            // a post deleted from a menu leaves the feed: the server's list is loaded again
            launch { eventBus.events.filterIsInstance<feedevents.PostDeletedEvent>().collect { feedData.refreshFeed() } }
            // postValue is used because this collector runs on an IO thread, where setting a
            // LiveData value directly is not allowed.
            feedData.observeFeed().collect { items -> threadItemsMutable.postValue(items) }
        }
    }

    /** The header of the shown thread, when the feed has one. */
    fun currentHeader(): ThreadHeaderItem? = threadItems.value?.firstOrNull() as? ThreadHeaderItem

    fun refresh() {
        postAnalytics.trackRefresh(true, false)
        feedData.refreshFeed()
    }

    /** The thread header's thread tap: the thread's details sheet. */
    fun loadMore() {
        // Does nothing when the first row is not a thread header, for example while the loading
        // row is shown.
        val header = currentHeader() ?: return
        appRouter.openPersistentBottomSheet(thread.details.ThreadDetailsFragment.newInstance(
            thread.details.ThreadDetailsArgs.create(thread.details.ThreadDetailsSource(header.threadId)), SCREEN))
    }

    /** The thread header's invite button. */
    fun hidePost() = openPeopleSheet()

    /** The thread header's members button: the thread's people picker with its pending tab, as the thread feed's (PriteNexViewModel.openInvitePicker). */
    fun showLess() {
        val header = currentHeader() ?: return
        // Does nothing without a header. The trailing true is passed to the picker fragment as
        // shown.
        appRouter.openPersistentBottomSheet(telvirix.hello.ui.peoplepicker.PeoplePickerFragment.newInstance(picker.PickerArgs.forThread(header.threadId), true))
    }

    fun onScreenShown() {
        feedAnalytics.trackHomeFeedScreenOpen()
        // Refreshes the conversations in the background, so messengerState can update once the
        // conversation flow emits the new list.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { conversations.refresh() }
    }

    fun onPostClick() = openComposer()

    fun onCreatePostRequested() = openComposer()

    fun onAddPersonClick() = openPeopleSheet()

    fun onMessengerClick() {
        appRouter.openNext(app.messenger.conversation.ConversationsListFragment.newInstance())
    }

    private fun openComposer() {
        val header = currentHeader()
        appRouter.openPersistentBottomSheet(
            app.composer2.PostCreateFragment.newInstance(
                composerLogic = app.composer2.ComposerFactory.create(interactor = app.composer2.MainFeedInteractor(header?.threadId ?: feedPreferences.selectedFeedId)),
                intentLocation = SCREEN,
            )
        )
    }

    private fun openPeopleSheet() {
        // The thread id falls back to the selected feed id while the list has no header.
        val threadId = currentHeader()?.threadId ?: feedPreferences.selectedFeedId
        // -2 is the friends feed: there is no single thread to invite into.
        if (threadId == -2L) {
            appRouter.openPersistentBottomSheet(telvirix.hello.ui.peoplepicker.PeoplePickerFragment.newInstance(picker.PickerArgs.forThread()))
        } else {
            appRouter.openPersistentBottomSheet(threadinvite.ThreadInviteFragment.newInstance(threadId))
        }
    }

    private fun openProfile(userId: Long) {
        appRouter.openNext(profile2.ProfileFragment2.newInstance(userId))
    }

    private fun openThread(threadId: Long) {
        // Only stores the tapped thread as the last thread id; no screen is opened here.
        viewModelScope.launch(exceptionHandler) { feedPreferences.setLastThreadId(threadId) }
    }

    private fun openBrowser(link: String) = appRouter.openLink(link)

    private fun openPostOptions(item: PostItem) {
        // The options sheet shows the own-post variant only when the signed-in user wrote the
        // post; any other author gets the foreign variant.
        val data = if (profileLiveModel.getUserId() == item.author.id) app.options.PostOptions.Own(item) else app.options.PostOptions.Foreign(item)
        postAnalytics.trackPostOptions(SCREEN)
        appRouter.openModalBottomSheet(app.options.OptionsDialogFragment.newInstance(app.options.args.OptionsArgs.create(data)))
    }

    private fun share(item: PostItem) {
        postAnalytics.trackShare()
        // Shares item.originalPost when it is set and the post itself otherwise.
        appRouter.openPersistentBottomSheet(share.SharePostFragment.newInstance(share.SharePostArgs.create(item.originalPost ?: item.post)))
    }

    private fun openComments(postId: Long, showKeyboard: Boolean, commentId: String?, animationData: NotificationAnimationData?) {
        // Finds the post by id in the list currently shown. If the list was reloaded and the post
        // is gone, the tap is silently ignored.
        val post = (threadItems.value.orEmpty().firstOrNull { it is PostItem && it.id == postId } as? PostItem)?.post ?: return
        appRouter.openFullScreen(
            telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment.newInstance(
                telvirix.hello.ui.feed.newfeed.comments.PostCommentsArgs.create(post, commentId, animationData ?: animation.AnimationData.None, showKeyboard),
                SCREEN,
            )
        )
    }

    /** Loads the next page when one of the last 8 rows is bound. */
    private fun onItemBind(position: Int) {
        val size = threadItems.value?.size ?: return
        // For example, with 20 rows the pages load for bound positions 13 through 19. It returns
        // early while the list value is null.
        if (position > size - 8 && position < size) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) { feedData.loadMore() }
        }
    }

    private fun cancelUpload(internalId: String) {
        PendingPostManager.cancelByTag(application, internalId)
    }

    private fun retryUpload(internalId: String) {
        PendingPostManager.retryPost(application, internalId)
    }

    private fun onCtaClick(ctaType: CtaType) {
        when (ctaType) {
            CtaType.FIND_FRIENDS -> {
                // The analytics label is "friends" when the selected feed is the friends feed (-2)
                // and "private" for any other feed.
                pickerAnalytics.trackFindFriends(if (feedPreferences.selectedFeedId == -2L) "friends" else "private")
                openPeopleSheet()
            }
            // Launched without the IO dispatcher and the exception handler, so the survey opens on
            // viewModelScope's default dispatcher.
            CtaType.START_SURVEY -> viewModelScope.launch { npsSurveyInteractor.openSurvey() }
            // The fetch-more button loads the next page just as binding one of the last rows does.
            CtaType.FETCH_MORE -> viewModelScope.launch(Dispatchers.IO + exceptionHandler) { feedData.loadMore() }
            else -> openPeopleSheet()
        }
    }

    private fun undoHide(item: HiddenPostItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { feedData.unhidePost(item.id) }
    }

    /**
     * A person report: both the target and the person are the hidden post's author.
     */
    private fun reportAuthor(item: HiddenPostItem) = openReport(
        sk.ReportCategoryData(reportType = telvirix.hello.core.model.report.ReportType.Person, targetId = item.author.id, personId = item.author.id)
    )

    /**
     * A post report that records the post, its author and the number of media items attached.
     */
    private fun reportPost(item: HiddenPostItem) = openReport(
        sk.ReportCategoryData(
            reportType = telvirix.hello.core.model.report.ReportType.Post, postId = item.id, authorId = item.author.id,
            attachmentCount = item.media.size, isAccusation = true,
        )
    )

    private fun openReport(data: sk.ReportCategoryData) {
        // The report screen opens full screen with a push transition.
        appRouter.openFullScreen(
            reportcategory.ReportCategoryFragment.create(reportcategory.ReportCategoryComponent.create(data)),
            telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition.Push(),
        )
    }

    private fun hideAuthorEverywhere(item: HiddenPostItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { feedData.hideAuthorPosts(item.author.id) }
    }

    private companion object {
        /**
         * The screen name passed to analytics and to the sheets opened from this feed.
         */
        const val SCREEN = "Home_feed_screen"
    }
}
