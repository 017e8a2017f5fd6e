/*
 * Holds a feed's FeedState in a state flow and loads items either by guid and type or by paging
 * down from the CTA in the current state. fetchFeedItems emits Idle, then Loaded with the result
 * or Failed on error. loadCtaItems reads the CTA's anchor, fetches downward and replaces that CTA
 * with the loaded items. The loading flag makes overlapping loadCtaItems calls return empty, while
 * fetchFeedItems sets it without checking.
 */
package feed.state

import app.mapping.ContainerApi
import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.CtaType
import telvirix.hello.core.model.feed.FeedItemType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CtaFeedLoader(
    private val containerApi: ContainerApi
) {

    private val state = MutableStateFlow<FeedState>(
        FeedState.Idle
    )

    private val loading = AtomicBoolean(false)

    suspend fun updateState(
        update: (List<BaseFeedItemModel>) -> List<BaseFeedItemModel>
    ) {
        val currentItems = state.value.items
        val updated = update(currentItems)

        // An empty result is never emitted; it becomes a single FIND_FRIENDS CTA.
        val result = updated.ifEmpty {
            listOf(CtaModel(CtaType.FIND_FRIENDS))
        }

        state.emit(
            FeedState.Loaded(
                items = result
            )
        )
    }

    fun getItems(): List<BaseFeedItemModel> {
        return state.value.items
    }

    suspend fun loadCtaItems(): List<BaseFeedItemModel> {
        // Returns empty without fetching when the state has no CTA or the CTA has no anchor.
        val cta = state.value.cta ?: return emptyList()
        val anchor = cta.anchor ?: return emptyList()

        if (!loading.compareAndSet(false, true)) {
            return emptyList()
        }

        val result = try {
            val loaded = containerApi.fetchByDirection(
                anchor,
                CtaDirectionType.DOWN
            )

            val current = state.value.items
            // Drops the CTA with that anchor and appends the page: [A, cta(x)] plus [B, C] becomes
            // [A, B, C].
            val base = current.filterNot {
                it is CtaModel && it.anchor == anchor
            }

            state.emit(
                FeedState.Loaded(
                    items = base + loaded
                )
            )

            loaded
        } catch (e: Exception) {
            // Failed replaces the state before the error is rethrown.
            state.emit(FeedState.Failed)
            loading.set(false)
            throw e
        }
        loading.set(false)
        return result
    }

    suspend fun fetchFeedItems(
        guid: String,
        type: FeedItemType
    ): List<BaseFeedItemModel> {
        // Set unconditionally, so this load runs even while loadCtaItems is in progress.
        loading.set(true)

        // Idle is emitted before the request, so observers see the earlier items leave while it
        // runs.
        state.emit(FeedState.Idle)

        val result = try {
            containerApi.fetchItems(
                guid,
                type
            )
        } catch (e: Exception) {
            state.emit(FeedState.Failed)
            loading.set(false)
            throw e
        }
        state.emit(
            FeedState.Loaded(
                items = result
            )
        )

        loading.set(false)

        return result
    }

    val feedState: Flow<FeedState>
        get() = state

    suspend fun resetState() {
        state.emit(FeedState.Idle)
    }
}
