package posts

import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardProvider
import app.invite.ThirdPartyInviteRepository
import app.reactions.ReactionsViewModel
import app.reactionsdomain.ReactionsInteractor
import app.stickers.StickersInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.FeedPreferences
import telvirix.hello.core.model.thread.ThreadMessageModel
import telvirix.hello.core.model.user.UserModel
import telvirix.hello.core.ui.navigation.AppRouter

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
) : ReactionsViewModel(reactions, stickers) {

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
        appRouter.openNext(profile.ProfileFragment.newInstance(user.id))
    }

    /** The header's post button: writes a post into the shown thread. */
    fun follow() {
        appRouter.openFullScreen(app.composer2.PostCreateFragment.newInstance(feedPreferences.selectedFeedId))
    }
}
