package posts

import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardProvider
import app.invite.ThirdPartyInviteRepository
import app.reactions.ReactionsViewModel
import app.reactionsdomain.ReactionsInteractor
import app.stickers.StickersInteractor
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import postitems.ThreadHeaderItem
import preferences.FeedPreferences
import telvirix.hello.core.model.thread.ThreadMessageModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.UserModel
import telvirix.hello.core.ui.navigation.AppRouter
import thread.data.ThreadDao

/**
 * The home feed's reactions (see ReactionsViewModel) and the thread header's copy-link and post buttons
 * for the thread the feed shows.
 */
class ThreadsViewModel(
    reactions: ReactionsInteractor,
    stickers: StickersInteractor,
    private val appRouter: AppRouter,
    private val feedPreferences: FeedPreferences,
    private val clipboardProvider: ClipboardProvider,
    private val thirdPartyInviteRepository: ThirdPartyInviteRepository,
    private val threadDao: ThreadDao,
) : ReactionsViewModel(reactions, stickers) {

    /** The thread the home feed shows (from the thread store), for the cover overlay. */
    private val headerState = mutableStateOf<ThreadHeaderItem?>(null)
    private val sheetOpen = mutableStateOf(false)

    init {
        // The stored thread is followed: it may be stored (or get its cover) after it is chosen.
        viewModelScope.launch(exceptionHandler) {
            feedPreferences.observeThreadId().onEach { sheetOpen.value = false }
                .flatMapLatest { threadId -> threadDao.threadData(threadId) }
                .collect { thread: ThreadModel? -> headerState.value = thread?.let { ThreadHeaderItem.create(it, it.pinned) } }
        }
    }

    fun getHeader(): ThreadHeaderItem? = headerState.value

    fun getHeaderImageUrl(): String? = headerState.value?.thread?.coverPhoto

    /** The cover overlay shows for a thread with a cover until its sheet is opened. */
    fun isSheetVisible(): Boolean = getHeaderImageUrl() != null && !sheetOpen.value

    /** Opens the shown thread's details sheet (the overlay then fades away). */
    fun setSheetOpen(open: Boolean) {
        sheetOpen.value = open
        val header = headerState.value ?: return
        if (open) {
            appRouter.openPersistentBottomSheet(thread.details.ThreadDetailsFragment.newInstance(
                thread.details.ThreadDetailsArgs.create(thread.details.ThreadDetailsSource(header.threadId)), "Home_feed_screen"))
        }
    }

    /** Shows the home feed (the friends thread, -2). */
    fun openHomeFeed() = feedPreferences.setLastThreadId(-2L)

    /** The header's copy-link button: copies the last https link of the thread's invite messages. */
    fun report() {
        val threadId = feedPreferences.selectedFeedId
        viewModelScope.launch(exceptionHandler) {
            val messages = withContext(Dispatchers.IO) { thirdPartyInviteRepository.loadMessages(threadId, true) }
            val link = messages
                .filter { it.type == ThreadMessageModel.Type.TEXT }
                .flatMap { it.text?.split(" ", "\n") ?: emptyList() }
                .lastOrNull { it.startsWith("https") } ?: return@launch
            clipboardProvider.copy(link)
        }
    }

    /** The header's creator line: the creator's profile. */
    fun react(creator: Any?) {
        val user = creator as? UserModel ?: return
        appRouter.openNext(profile2.ProfileFragment2.newInstance(user.id))
    }

    /** The header's post button: writes a post into the shown thread. */
    fun follow() {
        appRouter.openPersistentBottomSheet(
            app.composer2.PostCreateFragment.newInstance(
                composerLogic = app.composer2.ComposerFactory.create(interactor = app.composer2.MainFeedInteractor(feedPreferences.selectedFeedId)),
                intentLocation = "Home_feed_screen",
            )
        )
    }
}
