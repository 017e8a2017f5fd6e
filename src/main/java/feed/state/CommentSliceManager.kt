/*
 * Keeps a flat list of feed items in a state flow and splices fetched comments and CTA-driven
 * pages into it. loadCommentSlice fetches comments for a guid and either replaces the whole list
 * or, when a comment with that guid is already present, makes them that comment's slice.
 * loadSliceWithDirection fetches by direction from an anchor and swaps the matching CTA for the
 * loaded items, placing them before or after the existing ones. Every change reads the current
 * value and emits a new list. The shared loading flag makes directional loads skip while any load
 * runs, but loadCommentSlice sets it without checking.
 */
package feed.state

import app.mapping.ContainerApi
import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.model.feed.BaseContentFeedItemModel
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.FeedItemType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CommentSliceManager(
    private val containerApi: ContainerApi
) {

    private val items = MutableStateFlow(emptyList<BaseFeedItemModel>())

    private val loading = AtomicBoolean(false)

    suspend fun updateItems(
        update: (List<BaseFeedItemModel>) -> List<BaseFeedItemModel>
    ) {
        // The update function gets the current list and its result is emitted whole, so callers
        // return the full new list, not a delta.
        items.emit(update(items.value))
    }

    val state: Flow<List<BaseFeedItemModel>>
        get() = items

    val itemsSnapshot: List<BaseFeedItemModel>
        get() = items.value

    suspend fun loadCommentSlice(commentGuid: String): List<BaseFeedItemModel> {

        loading.set(true)

        val currentItems = items.value
        // Decides the mode: an unknown guid means a fresh feed that replaces everything, a known
        // one means the comments become that comment's slice.
        val commentExists = currentItems.any {
            it is CommentFeedItemModel && it.guid == commentGuid
        }

        val comments = try {
            containerApi.fetchItems(
                commentGuid,
                FeedItemType.COMMENT
            )
        } catch (e: Exception) {
            // Clears the flag before rethrowing so later directional loads are not blocked
            // forever.
            loading.set(false)
            throw e
        }

        if (!commentExists) {
            items.emit(comments)
        } else {
            replaceCommentSlice(comments, commentGuid)
        }

        loading.set(false)

        return comments
    }

    suspend fun loadSliceWithDirection(
        commentGuid: String,
        direction: CtaDirectionType
    ): List<BaseFeedItemModel> {
        // Returns an empty list without fetching when another load holds the flag, so callers
        // cannot tell "skipped" from "nothing loaded".
        if (!loading.compareAndSet(false, true)) {
            return emptyList()
        }
        val slice = try {
            val loaded = containerApi.fetchByDirection(
                commentGuid,
                direction
            )

            insertIntoSlice(
                data = loaded,
                type = direction,
                anchor = commentGuid
            )

            loaded
        } catch (e: Exception) {
            loading.set(false)
            throw e
        }
        loading.set(false)
        return slice
    }

    private suspend fun replaceCommentSlice(
        data: List<BaseFeedItemModel>,
        targetGuid: String
    ) {
        val target = itemsSnapshot
            .find { it is CommentFeedItemModel && it.guid == targetGuid } as CommentFeedItemModel

        // Any previous slice of the target is discarded, not merged.
        val updatedTarget = target.copy(slice = data)

        val new = itemsSnapshot.map {
            if (it is CommentFeedItemModel && it.guid == targetGuid) {
                updatedTarget
            } else {
                it
            }
        }
        items.emit(new)
    }

    // Returns the guid of the item whose slice holds the CTA with the given anchor,
    // or parentGuid when the CTA sits directly in the given list.
    private fun findParentGuid(
        items: List<BaseFeedItemModel>,
        anchor: String?,
        parentGuid: String? = null
    ): String? {
        // A matching CTA at this level wins over deeper ones; at the top level parentGuid is null,
        // so null means both "top level" and "not found".
        if (items.any { it is CtaModel && it.anchor == anchor }) {
            return parentGuid
        }

        // Depth-first in list order, so the first matching CTA found decides the result.
        items.forEach { item ->
            if (item is BaseContentFeedItemModel) {
                val found = item.slice?.let {
                    findParentGuid(
                        items = it,
                        anchor = anchor,
                        parentGuid = item.guid
                    )
                }

                if (found != null) return found
            }
        }

        return null
    }

    private suspend fun insertIntoSlice(
        data: List<BaseFeedItemModel>,
        type: CtaDirectionType,
        anchor: String?
    ) {
        // When no CTA matches, parentGuid is also null, so the filter removes nothing and data is
        // still added to the top-level list.
        val parentGuid = findParentGuid(itemsSnapshot, anchor)

        if (parentGuid == null) {
            val base = itemsSnapshot.filterNot {
                it is CtaModel && it.anchor == anchor
            }

            val newData = when (type) {
                // UP prepends to the whole list, not at the CTA's position: base [A, B] after
                // removing cta(x), data [C] gives [C, A, B]; DOWN gives [A, B, C].
                CtaDirectionType.UP -> data + base
                else -> base + data
            }
            items.emit(newData)
            return
        }

        // Only top-level items are searched for the comment that owns the slice.
        val target = itemsSnapshot
            .find { it is CommentFeedItemModel && it.guid == parentGuid } as CommentFeedItemModel

        val base = target.slice.orEmpty().filterNot {
            it is CtaModel && it.anchor == anchor
        }

        // Same ordering as the top-level case: a slice [R1, cta(x)] with DOWN data [R2] becomes
        // [R1, R2].
        val updatedComment = when (type) {
            CtaDirectionType.UP -> target.copy(slice = data + base)

            else -> target.copy(slice = base + data)
        }

        val newData = itemsSnapshot.map {
            if (it is CommentFeedItemModel && it.guid == parentGuid) {
                updatedComment
            } else {
                it
            }
        }

        items.emit(newData)
    }

    /**
     * With no guid only top-level items are checked; with a guid only that top-level comment's
     * slice is checked.
     */
    fun hasDownCta(commentGuid: String? = null): Boolean {
        return hasDirectedCta(itemsSnapshot, CtaDirectionType.DOWN, commentGuid)
    }

    suspend fun emitItems(items: List<BaseFeedItemModel>) {
        this.items.emit(items)
    }

    private fun hasDirectedCta(
        items: List<BaseFeedItemModel>,
        type: CtaDirectionType,
        commentGuid: String? = null
    ): Boolean {
        if (commentGuid == null) {
            return items.any { it is CtaModel && it.direction == type }
        }

        val comment = items
            .filterIsInstance<CommentFeedItemModel>()
            .firstOrNull { it.guid == commentGuid }
            ?: return false

        // A comment without a slice counts as having no CTA.
        return comment.slice?.any { it is CtaModel && it.direction == type } ?: false
    }
}
