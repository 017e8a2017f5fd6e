/*
 * Applies reactions optimistically: the new value goes into the reactions cache and out as a
 * ReactionEvent before the reaction API is called, and is reconciled afterwards. addReaction and
 * removeReaction both run inside withPendingGuard, so only one request per content id is in flight
 * at a time. On success, submitReaction reloads the content, tracks analytics, and either posts
 * the fresh model or records the user's own reaction. On failure, dispatchRemoval rolls the cached
 * value back, so setReaction must run before the network call for there to be anything to take.
 */
package reactions

import analytics2.ReactionAnalytics as ReactionsAnalytics
import app.mapping.ContainerApi
import app.mapping.ContentApi
import app.mapping.ReactionApi
import cache.ReactionsCache
import comment.feed.CommentFeedItemWrapper
import retrofit2.HttpException as e_2
import events.EventBus
import feedevents.PostEvent
import feedevents.ReactionEvent
import telvirix.hello.core.model.content.ContentType
import telvirix.hello.core.model.content.EmojiType
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.FeedItemType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.feed.ReactionImmediatelyItem
import java.util.Locale
import logging.Logger

class ReactionManager(
    private val contentApi: ContentApi,
    private val reactionApi: ReactionApi,
    private val containerApi: ContainerApi,
    private val reactionsAnalytics : ReactionsAnalytics,
    private val eventBus: EventBus,
    private val reactionsCache: ReactionsCache,
) : ReactionService {

    /**
     * Stores whole targets but is checked only by contentId, so two targets sharing a contentId
     * block each other.
     */
    private val pendingRequests = mutableSetOf<ReactionTarget>()

    // Skips the block while another request for the same content is still running.
    private suspend fun withPendingGuard(target: ReactionTarget, block: suspend () -> Unit) {
        if (pendingRequests.any { it.contentId == target.contentId }) {
            return
        }
        pendingRequests.add(target)
        try {
            block()
        } finally {
            // Runs in finally so that a block that throws does not leave the content id locked for
            // later calls.
            pendingRequests.remove(target)
        }
    }

    /**
     * A null reaction matches any cached entry; otherwise the first element of the cached value is
     * compared ignoring case, so a cached "LIKE" matches "like".
     */
    private fun isReactionSelected(id: Long, reaction: String?): Boolean {
        if (reactionsCache.contains(id)) {
            if (reaction == null) return true
            return reactionsCache[id]?.first?.equals(reaction, ignoreCase = true) ?: false
        }
        return false
    }

    private fun setReaction(target: ReactionTarget, reaction: String? = null) {
        val reactionType = if (target.kind is ReactionTarget.Kind.Post) ReactionImmediatelyItem.Type.POST else ReactionImmediatelyItem.Type.COMMENT
        // A null reaction builds an item with no reaction, which marks a removal; "HEART" becomes
        // the pair "HEART" to 1.
        val immediateItem = if (reaction == null) {
            ReactionImmediatelyItem(target.id, reactionType, null)
        } else {
            ReactionImmediatelyItem(target.id, reactionType, reaction to 1)
        }
        reactionsCache.put(target.id, reactionType, immediateItem.reaction)
        // The own reaction from the target is recorded only when none is cached yet, so repeated
        // calls keep the value from the first change.
        if (!reactionsCache.hasMine(target.id)) {
            reactionsCache.putMine(target.id, reactionType, target.mine?.entries?.firstOrNull()?.let { Pair(it.key, it.value) })
        }
        eventBus.post(ReactionEvent(immediateItem))
    }


    private fun dispatchRemoval(target: ReactionTarget, reaction: String? = null) {
        // take yields the value cached before this removal; if there is none, there is nothing to
        // roll back or announce.
        val previous = reactionsCache.take(target.id) ?: return
        val reactionType : ReactionImmediatelyItem.Type = if (target.kind is ReactionTarget.Kind.Post) ReactionImmediatelyItem.Type.POST else ReactionImmediatelyItem.Type.COMMENT
        eventBus.post(
            ReactionEvent(ReactionImmediatelyItem(target.id, reactionType, previous))
        )
        // The entry is cleared first, and the own-reaction record is dropped only when the cache
        // still reports a selection afterwards.
        reactionsCache.clear(target.id)
        if (isReactionSelected(target.id, reaction)) {
            reactionsCache.remove(target.id)
        }
    }

    private suspend fun submitReaction(target: ReactionTarget, reaction: String? = null) {
        when (val kind = target.kind) {
            is ReactionTarget.Kind.Comment -> {
                // Both casts throw if the content has another type; addReaction and removeReaction
                // catch that and roll back.
                val comment = contentApi.getContent(target.contentId) as CommentFeedItemModel
                val feedingCommentItem = containerApi.getFeedItem(comment.guid, FeedItemType.POST.toString()) as PostFeedItemModel
                // Level 0 is a top-level comment and is tracked as "comment"; any other level is
                // tracked as "replies".
                val eventName = if (kind.level == 0) "comment" else "replies"
                // A null reaction, as on removal, is reported as the NONE emoji name.
                val reactionValue = reaction?.uppercase(Locale.ROOT) ?: EmojiType.NONE.name
                // Thread id -2 is the friends thread
                val visibilityName = if (feedingCommentItem.thread?.id == -2L) "friends" else "private"
                reactionsAnalytics.trackReaction(eventName, reactionValue, visibilityName)
                // When the cache still holds the reaction, the reloaded model is posted and the
                // cache entries are dropped, so listeners take the server's state.
                if (isReactionSelected(target.id, reaction)) {
                    eventBus.post(CommentFeedItemWrapper(comment))
                    reactionsCache.clear(target.id)
                    reactionsCache.remove(target.id)
                    return
                }
                reactionsCache.putMine(
                    target.id,
                    ReactionImmediatelyItem.Type.COMMENT,
                    comment.content.reactionSummary.mine.entries.firstOrNull()?.let { Pair(it.key, it.value) }
                )
            }

            is ReactionTarget.Kind.Post -> {
                val post = contentApi.getContent(target.contentId) as PostFeedItemModel
                val reactionValue = reaction?.uppercase(Locale.ROOT) ?: EmojiType.NONE.name
                val visibilityName = if (post.thread?.id == -2L) "friends" else "private"
                reactionsAnalytics.trackReaction("post", reactionValue, visibilityName)
                if (isReactionSelected(target.id, reaction)) {
                    eventBus.post(PostEvent(post))
                    reactionsCache.clear(target.id)
                    reactionsCache.remove(target.id)
                    return
                }
                reactionsCache.putMine(
                    target.id,
                    ReactionImmediatelyItem.Type.POST,
                    post.impressions.mine.entries.firstOrNull()?.let { Pair(it.key, it.value) }
                )
            }
        }
    }

    override suspend fun addReaction(
        target: ReactionTarget,
        type: ContentType,
        reaction: String,
        source: String
    ) = withPendingGuard(target) {
        setReaction(target, reaction.uppercase(Locale.ROOT))
        try {
            // valueOf throws for a name EmojiType lacks, which lands in the catch below and undoes
            // the optimistic update.
            reactionApi.addReaction(target.contentId, EmojiType.valueOf(reaction.uppercase(Locale.ROOT)))
            submitReaction(target, reaction)
        } catch (e: Exception) {
            Logger.error(e)
            dispatchRemoval(target, reaction)
        }
    }

    override suspend fun removeReaction(target: ReactionTarget) = withPendingGuard(target) {
        setReaction(target)
        try {
            reactionApi.removeReaction(target.contentId)
            submitReaction(target)
        } catch (e: e_2) {
            submitReaction(target)
        } catch (e: Exception) {
            // Any other failure restores the reaction cached before setReaction ran.
            dispatchRemoval(target)
        }
    }
}
