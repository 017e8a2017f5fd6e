package reactions

import telvirix.hello.core.model.content.ContentType

/** Sends a reaction to a post or comment, or takes the user's reaction back. */
interface ReactionService {
    suspend fun addReaction(target: ReactionTarget, type: ContentType, reaction: String, source: String)

    suspend fun removeReaction(target: ReactionTarget)
}
