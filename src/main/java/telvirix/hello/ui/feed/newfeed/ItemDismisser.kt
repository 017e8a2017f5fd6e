package telvirix.hello.ui.feed.newfeed

import reactions.ReactionTarget

internal class ItemDismisser(
    private val fragment: MainFeedFragment,
    private val reactionTarget: ReactionTarget
) : Function0<Unit> {
    /**
     * Hides this target's item by setting its visibility to false.
     */
    override fun invoke() {
        this.fragment.membersViewModelOf.setItemVisible(
            this.reactionTarget,
            false
        )
    }
}
