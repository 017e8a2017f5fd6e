package listeners

import reactions.ReactionTarget

/**
 * Reaction taps of a row: toggle the own reaction (the flag tells whether the user already reacted),
 * show who reacted, or pick a reaction to add.
 */
open class ReactionListeners(
    val onToggleReaction: ((ReactionTarget, Boolean) -> Unit)? = null,
    val onShowReactions: ((ReactionTarget) -> Unit)? = null,
    val onAddReaction: ((ReactionTarget) -> Unit)? = null,
)
