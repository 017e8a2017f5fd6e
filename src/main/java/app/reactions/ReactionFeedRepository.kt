/*
 * Maps each page emitted by the reactions repository into a feed page of display items. Each
 * reaction model becomes a Reaction that carries a sticker looked up by its emoji. Sync,
 * relation-status updates and refresh are passed straight to the repository.
 */
package app.reactions

import app.sticker.StickersRepository
import app.feed.adapters2.SpacerItem
import telvirix.hello.core.model.feed.ReactionFeedItemModel
import telvirix.hello.core.model.user.PersonRelationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import reactions2.ActivityPage

class ReactionFeedRepository(
    private val reactionsRepository: ReactionsRepository,
    private val stickersRepository: StickersRepository
) : ReactionsSource {
    override suspend fun loadReactions(): Flow<ActivityPage<Any>> {
        return reactionsRepository.fetchReactions().map { reactionsPage ->
            val items: MutableList<Any> = reactionsPage.items
                .map { toItem(it) }.toMutableList()
            // A spacer is appended only on the last page. For example, a page of 5 reactions with
            // hasMore false yields 6 items.
            if (!reactionsPage.hasMore) {
                items.add(SpacerItem())
            }

            return@map ActivityPage(items, reactionsPage.cursor, hasMore = reactionsPage.hasMore)
        }
    }

    override suspend fun syncReactions() {
        reactionsRepository.syncReactions()
    }

    override suspend fun updateRelationStatus(id: Long, status: PersonRelationStatus) {
        reactionsRepository.updateRelationStatus(id, status)
    }

    /**
     * Both dates are turned into strings with toString, and the sticker stays null when the
     * repository finds no match for the emoji.
     */
    private fun toItem(model: ReactionFeedItemModel): Reaction {
        return Reaction(
            model.id,
            model.creationDate.toString(),
            model.modificationDate.toString(),
            model.content,
            model.profile,
            findSticker(model.content.emoji)
        )
    }

    private fun findSticker(emoji: String?): StickerModel? = stickersRepository.findSticker(emoji)

    override fun refresh() {
        reactionsRepository.refresh()
    }
}
