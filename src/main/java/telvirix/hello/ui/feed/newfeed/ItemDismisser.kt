package telvirix.hello.ui.feed.newfeed

import reactions.ReactionTarget

internal class ItemDismisser(
    private val fragment: MainFeedFragment,
    private val reactionTarget: ReactionTarget
) : Function0<Unit> {
    /**
     * Takes back the user's reaction to this target (the confirm sheet's second answer).
     */
    override fun invoke() {
        this.fragment.threadsViewModel.reactionsFor(
            this.reactionTarget,
            false
        )
    }
}
