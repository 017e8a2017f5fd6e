/*
 * Adds, removes and lists reactions on a piece of content, turning the reaction DTOs into the
 * app's model with toReactionModel.
 */
package app.mapping

import com.ellania.core.controller.ReactionController
import com.ellania.core.controller.dto.EmojiContentWrapperRequestDto
import com.ellania.core.controller.dto.ReactionContentFeedItemResponseDto
import telvirix.hello.core.model.content.EmojiType

class ReactionApi(private val controller: ReactionController) {

    /**
     * The emoji is sent by its enum name, and the server's answer comes back as a reaction model.
     */
    suspend fun addReaction(contentId: Long, emoji: EmojiType) =
        controller.addReactionToContent(contentId, EmojiContentWrapperRequestDto(emoji.name)).toReactionModel()

    /** Removes the user's reactions to the content. */
    suspend fun removeReaction(contentId: Long) = controller.deleteMyContentReactions(contentId)

    /** The reactions to the content, oldest first, from offset. */
    suspend fun getReactions(contentId: Long, offset: Int, limit: Int) =
        controller.findReactionsToContent(contentId, offset, limit).map { it.toReactionModel() }
}
