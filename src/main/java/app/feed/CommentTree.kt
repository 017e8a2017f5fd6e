/*
 * Edits a feed list of comments, where top-level comments hold their replies in slice, and returns
 * new lists without changing the input. Lookups use different keys: insertion matches content.id,
 * reactions match the comment's own id, and removal and replacement match guid, so applyReaction
 * relies on both keys naming the same comment.
 */
package app.feed

import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.ReactionImmediatelyItem

object CommentTree {

    /**
     * Depth-first search by the comment's own id, descending into each comment's slice before the
     * next sibling; non-comment items and anything under them are skipped.
     */
    private fun findCommentByIdIn(items: List<BaseFeedItemModel>, id: Long): CommentFeedItemModel? {
        for (item in items) {
            if (item !is CommentFeedItemModel) continue
            if (item.id == id) return item
            val nested = item.slice?.let { findCommentByIdIn(it, id) }
            if (nested != null) return nested
        }
        return null
    }

    fun insertComment(
        data: List<BaseFeedItemModel>,
        comment: CommentFeedItemModel,
        threadId: Long,
        isNested: Boolean
    ): List<BaseFeedItemModel> {
        if (isNested) {
            // threadId is matched against content.id at the top level or one reply deep; with no
            // match the list comes back untouched and the reply is not added.
            val parent = findParentOfComment(data, threadId) ?: return data
            // A CtaModel pointing DOWN among the parent's replies blocks the append; the same rule
            // guards the top level below.
            if (parent.slice?.any { it is CtaModel && it.direction == CtaDirectionType.DOWN } == true) return data
            val updated = parent.copy(slice = parent.slice?.toMutableList()?.apply { add(comment) } ?: mutableListOf(comment))
            // The parent is always a top-level item, so swapping by guid on this level is enough.
            return data.map { if (it is CommentFeedItemModel && it.guid == updated.guid) updated else it }
        }

        if (data.any { it is CtaModel && it.direction == CtaDirectionType.DOWN }) return data
        return data.toMutableList().apply { add(comment) }
    }

    // Top-level comment whose content has the id, or whose direct replies contain such a comment.
    fun findParentOfComment(data: List<BaseFeedItemModel>, id: Long): CommentFeedItemModel? {
        for (item in data) {
            if (item is CommentFeedItemModel) {
                if (item.content.id == id) return item
                if (item.slice?.any { it is CommentFeedItemModel && it.content.id == id } == true) return item
            }
        }
        return null
    }

    fun removeByGuid(data: List<BaseFeedItemModel>, guid: String): List<BaseFeedItemModel> {
        // Removes every match on this level; if any was removed, replies are not searched.
        val flat = data.toMutableList().apply { removeIf { it is CommentFeedItemModel && it.guid == guid } }
        if (flat.size < data.size) return flat
        // Not found on this level, look in the replies.
        return data.map { item ->
            if (item is CommentFeedItemModel) item.slice?.let { item.copy(slice = removeByGuid(it, guid)) } ?: item else item
        }
    }

    fun replaceComment(data: List<BaseFeedItemModel>, comment: CommentFeedItemModel): List<BaseFeedItemModel> {
        return data.map { item ->
            if (item is CommentFeedItemModel) {
                if (item.guid == comment.guid) {
                    // Only these four fields come from the new comment, so stored replies and
                    // other fields survive; the matched comment's own slice is not searched.
                    item.copy(author = comment.author, content = comment.content, media = comment.media, status = comment.status)
                } else {
                    item.slice?.let { item.copy(slice = replaceComment(it, comment)) } ?: item
                }
            } else {
                item
            }
        }
    }

    fun applyReaction(data: List<BaseFeedItemModel>, item: ReactionImmediatelyItem): List<BaseFeedItemModel> {
        val comment = findCommentByIdIn(data, item.entityId) ?: return data
        // The whole reaction map is replaced by a one-entry map built from item.reaction, or
        // emptied when it is null, rather than merged.
        val newContent = comment.content.copyBase(reactionSummary = comment.content.reactionSummary.copy(reactions = item.reaction?.let { mapOf(it) } ?: emptyMap()))
        return replaceComment(data, comment.copy(content = newContent))
    }
}
