package app.reactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.reactionsdomain.ReactionsInteractor
import app.stickers.StickersInteractor
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import components.ReactionsComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ReactionsListeners
import reactions.ReactionTarget
import reactions2.ReactionsFragment
import telvirix.hello.core.ui.navigation.AppRouter
import stickers.StickerContent

/**
 * The reaction taps of a feed's rows. A tap without an own reaction opens the sticker sheet; a tap on an
 * own reaction asks first (another reaction, or take it back); a sticker picked in the sheet is sent as
 * the reaction.
 */
open class ReactionsViewModel(
    private val reactions: ReactionsInteractor,
    private val stickers: StickersInteractor,
) : BaseViewModel() {
    private var sourceScreen = ""

    /** A row whose own reaction was tapped: the screen asks what to do with it. */
    private val pickerRequests = SingleLiveEvent<ReactionTarget>()
    val feedFlow: LiveData<ReactionTarget> = pickerRequests
    val confirmations: LiveData<ReactionTarget> get() = feedFlow

    /** Content to open the sticker sheet for. */
    private val stickerRequests = SingleLiveEvent<StickerContent>()
    val postActions: LiveData<StickerContent> = stickerRequests
    val stickerEvents: LiveData<StickerContent> get() = postActions

    /** The reaction taps handed to the rows (through a weak reference). */
    val feedItems = ReactionsListeners(
        onToggleReaction = ::onToggleReaction,
        onShowReactions = ::onShowReactions,
        onAddReaction = ::onAddReaction,
    )
    val store: ReactionsListeners get() = feedItems

    init {
        viewModelScope.launch(exceptionHandler) {
            stickers.picks().collect { (content, sticker) ->
                val target = content.target ?: return@collect
                reactions.add(target, sticker.id, sourceScreen)
            }
        }
    }

    fun setSourceScreen(screen: String) {
        sourceScreen = screen
    }

    fun setScreenName(screen: String) = setSourceScreen(screen)

    /** Adds (opens the sticker sheet for) or takes back the user's reaction. */
    fun reactionsFor(target: ReactionTarget, add: Boolean) {
        if (add) {
            stickerRequests.value = StickerContent.from(target)
        } else {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) { reactions.remove(target) }
        }
    }

    /** The question's first answer: pick another reaction. */
    fun confirm(target: ReactionTarget) = reactionsFor(target, true)

    /** The question's second answer: take the reaction back. */
    fun cancel(target: ReactionTarget) = reactionsFor(target, false)

    private fun onToggleReaction(target: ReactionTarget, hasOwnReaction: Boolean) {
        if (hasOwnReaction) pickerRequests.value = target else reactionsFor(target, true)
    }

    /** A row's reactions counter: who reacted (the reactors list). */
    private fun onShowReactions(target: ReactionTarget) {
        AppRouter.openNext(ReactionsFragment.create(ReactionsComponent.create(target), sourceScreen))
    }

    private fun onAddReaction(target: ReactionTarget) = reactionsFor(target, true)

    /** The own-reaction question under the name the profile screen asks it by. */
    val reactionTarget: LiveData<ReactionTarget> get() = feedFlow

    // The same members under the names the profile screen (profile2.ProfileFragment2) uses.
    /** The listeners the post rows hold (weakly). */
    val feedState: ReactionsListeners get() = feedItems

    val stickerContent: LiveData<StickerContent> get() = stickerEvents

    fun trackScreenView(screen: String) = setSourceScreen(screen)

    fun onMediaPicked(target: ReactionTarget, add: Boolean) = reactionsFor(target, add)
}
