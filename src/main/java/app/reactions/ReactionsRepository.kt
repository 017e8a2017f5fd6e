/*
 * Keeps the reactions loaded so far in one state flow and appends each fetch of up to 20 items at
 * an offset equal to the number already held. A mutex serializes every read-modify-write of that
 * page, so a reload, a relation update and a page fetch never interleave.
 */
package app.reactions

import app.mapping.ReactionApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import reactions2.ActivityPage
import telvirix.hello.core.model.feed.ReactionFeedItemModel
import telvirix.hello.core.model.user.PersonRelationStatus

/** The reactions to one content from the server (GET /hm/reaction/content/{id}), paged by offset; the cursor is the next offset. */
class ReactionsRepository(
    private val contentId: Long,
    private val reactionApi: ReactionApi,
) {
    private val pages = MutableStateFlow<ActivityPage<ReactionFeedItemModel>?>(null)
    private val loading = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Collecting starts the first load only when nothing is held; filterNotNull hides the null
     * that syncReactions sets.
     */
    fun fetchReactions(): Flow<ActivityPage<ReactionFeedItemModel>> =
        pages.onStart { if (pages.value == null) loadNextPage() }.filterNotNull()

    suspend fun syncReactions() {
        // Mutex is not reentrant, so the reset releases the lock before loadNextPage takes it
        // again; the reset makes that load start at offset 0.
        loading.withLock { pages.value = null }
        loadNextPage()
    }

    suspend fun updateRelationStatus(id: Long, status: PersonRelationStatus) {
        loading.withLock {
            // With nothing loaded yet, the update is dropped.
            val page = pages.value ?: return
            val items = page.items.map { if (it.profile.id == id) it.copy(profile = it.profile.copy(relationStatus = status)) else it }
            pages.value = ActivityPage(items, page.cursor, hasMore = page.hasMore)
        }
    }

    fun refresh() {
        scope.launch { loadNextPage() }
    }

    private suspend fun loadNextPage() = loading.withLock {
        val page = pages.value
        // Once a short page has arrived, further calls fetch nothing.
        if (page != null && !page.hasMore) return@withLock
        val offset = page?.items?.size ?: 0
        val loaded = reactionApi.getReactions(contentId, offset, PAGE_SIZE)
        // With 20 held and a fetch of 7, the page holds 27, the cursor is "27" and hasMore is
        // false; a full fetch of 20 keeps hasMore true, so an exact multiple costs one more empty
        // fetch.
        pages.value = ActivityPage(page?.items.orEmpty() + loaded, (offset + loaded.size).toString(), hasMore = loaded.size == PAGE_SIZE)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
