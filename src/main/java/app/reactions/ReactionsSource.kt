package app.reactions

import kotlinx.coroutines.flow.Flow
import reactions2.ActivityPage
import telvirix.hello.core.model.user.PersonRelationStatus

// The reactors list's row and sticker under the names this package uses.
typealias Reaction = reactionlist.Reaction
typealias StickerModel = app.sticker.StickerModel

/** The reactors list of one content, page by page (ReactionFeedRepository). */
interface ReactionsSource {
    /** The pages loaded so far, the first one loaded on collection. */
    suspend fun loadReactions(): Flow<ActivityPage<Any>>

    /** Loads the list again from its first page. */
    suspend fun syncReactions()

    /** A person's relation changed (a friend request sent, a friendship ended): their rows follow. */
    suspend fun updateRelationStatus(userId: Long, relationStatus: PersonRelationStatus)

    /** Loads the next page, if there is one. */
    fun refresh()

    /** The screen is gone: a source that keeps nothing running has nothing to stop. */
    fun clear() {}

    /** The pages under the name the reactors screen's view model uses. */
    suspend fun observeReactions(): Flow<ActivityPage<Any>> = loadReactions()
}
