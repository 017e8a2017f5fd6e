package listeners

import reactions.ReactionTarget

/** The reaction taps under the names comment rows read them: counter = show reactions, button = toggle, long press = add. */
class ReactionsListeners(
    onToggleReaction: ((ReactionTarget, Boolean) -> Unit)? = null,
    onShowReactions: ((ReactionTarget) -> Unit)? = null,
    onAddReaction: ((ReactionTarget) -> Unit)? = null,
) : ReactionListeners(onToggleReaction, onShowReactions, onAddReaction) {
    val onCounterClick get() = onShowReactions
    val onReactionClick get() = onToggleReaction
    val onReactionLongClick get() = onAddReaction
}
