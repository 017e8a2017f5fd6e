package app.reactionsdomain

import reactions.ReactionService
import reactions.ReactionTarget
import telvirix.hello.core.model.content.ContentType

/** Reacting from a screen: adds the chosen reaction (an emoji sticker) to a post or comment, or takes the user's one back. */
class ReactionsInteractor(private val service: ReactionService) {
    suspend fun add(target: ReactionTarget, emoji: String, sourceScreen: String) =
        service.addReaction(target, ContentType.EMOJI, emoji, sourceScreen)

    suspend fun remove(target: ReactionTarget) = service.removeReaction(target)
}
