/*
 * Adapts a RemoteDataSource of GifModel to the GIF picker interface. Refresh, cache clearing,
 * category selection and category listing are forwarded straight to the repository. searchGifs
 * wraps the repository's paged flow in GifFlow, which turns each page into display items. Two
 * shared flows are exposed for other code to emit into and observe: one replays the latest
 * clear-results signal, and one carries selected GIFs.
 */
package gif.picker

import app.ui.adapter.UnsetItemId
import app.feed.adapters2.SpacerItem
import app.media.RemoteDataSource
import gifitems.GifItem
import telvirix.hello.core.model.media.GifModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import reactions2.ActivityPage

class GifPickerSourceImpl(
    private val gifPickerRepository: RemoteDataSource<GifModel>
) : GifPickerInteractor {

    /**
     * Created on first access; replay = 1 means a subscriber that arrives after a clear still
     * receives the last signal.
     */
    private val clearResultsFlow by lazy {
        MutableSharedFlow<Nothing?>(replay = 1)
    }
    override fun evtClearResults(): MutableSharedFlow<Nothing?> {
        return clearResultsFlow
    }

    /**
     * extraBufferCapacity = 1 allows one selection to be buffered while collectors are busy, so a
     * single tryEmit does not fail.
     */
    override val selectedGifs = MutableSharedFlow<GifItem>(extraBufferCapacity = 1)

    override suspend fun refresh() {
        gifPickerRepository.loadList()
    }

    override suspend fun clearCache() {
        gifPickerRepository.clearCache()
    }

    override suspend fun selectCategory(
        category: String
    ) {
        gifPickerRepository.loadListFor(category)
    }

    override suspend fun fetchCategories(): List<String> {

        // Yields one entry per detail record, in repository order, with duplicates kept.
        return gifPickerRepository.loadDetail().map {
            it.category
        }
    }

    override suspend fun searchGifs(
        query: String
    ): Flow<ActivityPage<Any>> {
        return GifFlow(
            gifPickerRepository.loadDetailFor(query)
        )
    }

    /**
     * Each collection of GifFlow collects upstream once and emits one transformed page for each
     * upstream page, in the collector's context.
     */
    private class GifFlow(
        private val upstream: Flow<ActivityPage<GifModel>>
    ) : Flow<ActivityPage<Any>> {

        override suspend fun collect(
            collector: FlowCollector<ActivityPage<Any>>
        ) {
            upstream.collect(
                object : FlowCollector<ActivityPage<GifModel>> {
                    override suspend fun emit(
                        value: ActivityPage<GifModel>
                    ) {
                        collector.emit(
                            transform(value)
                        )
                    }
                }
            )
        }

        private fun transform(
            page: ActivityPage<GifModel>
        ): ActivityPage<Any> {

            val data = mutableListOf<Any>()
            data.addAll(
                page.items.map {
                    GifItem.fromModel(it)
                }
            )
            val hasMoreItems = page.hasMore

            // Example: a final page with zero GIFs becomes [UnsetItemId.INSTANCE, SpacerItem],
            // while a page of three GIFs with more pending becomes three GifItems and no spacer.
            if (data.isEmpty()) {
                data.add(UnsetItemId.INSTANCE)
            }

            // Trailing item once the last page has been reached
            if (!hasMoreItems) {
                data.add(SpacerItem())
            }

            // totalItemsCount passes through the upstream total, not the size of data, which may
            // include the added placeholder entries.
            return ActivityPage(
                mainItems = data,
                hasMoreItems = hasMoreItems,
                totalItemsCount = page.totalCount
            )
        }
    }
}
