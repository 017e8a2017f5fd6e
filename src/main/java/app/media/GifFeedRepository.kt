/*
 * Keeps a paged GIF list in a MutableStateFlow and loads pages of 20 from ContentApi. loadList
 * appends the next page for the stored query. loadListFor replaces the list with the first page
 * for a new query and stores that query. The loading flag lets one load run at a time, and other
 * callers return without loading. loadDetailFor clears the flag and returns the state flow, which
 * starts a search on each subscription.
 */
package app.media

import app.mapping.ContentApi
import telvirix.hello.core.model.media.GifModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import reactions2.ActivityPage

class GifFeedRepository(
	private val contentApi: ContentApi,
) : RemoteDataSource<GifModel> {

	private val state = MutableStateFlow(ActivityPage<GifModel>())
	private val loading = AtomicBoolean(false)
	private var query: String? = null

	override suspend fun loadList() {
		// Paging stops once a short page has been seen.
		if (state.value.isEndReached) return
		if (loading.compareAndSet(false, true)) {
			try {
			// The page number is offset divided by 20 with integer division, so an offset of 40
			// asks for page 2.
			val items = contentApi.getGifs(20, state.value.offset / 20, query)
			// distinctBy keeps the first item per guid, so the list can grow by fewer than 20.
			val mergedList = state.value.items.toMutableList().apply {
				addAll(items)
			}.distinctBy { it.guid }
			// The end is judged by the raw page size, before duplicates are dropped. A full page
			// of duplicates does not end paging.
			val isEnd = (items.size) < 20
			state.emit(
				ActivityPage(
					items = mergedList,
					isEndReached = isEnd
				)
			)
			} finally {
				loading.set(false)
			}
		}
	}

	override suspend fun loadListFor(query: String?) {
		if (loading.compareAndSet(false, true)) {
			try {
			this.query = query
			// A new query always starts again at page 0 and discards earlier items.
			val list = contentApi.getGifs(20, 0, query)
			val listWithQuery =
				list.map { item -> item.copy(query = query) }
			state.emit(
				ActivityPage(
					items = listWithQuery,
					isEndReached = list.size < 20,
					isSearch = true
				)
			)
			} finally {
				loading.set(false)
			}
		}
	}


	override suspend fun loadDetail() = contentApi.fetchDetail()

	/** Drops the loaded pages and the query: the next load starts from the first page. */
	override suspend fun clearCache() {
		query = null
		state.emit(ActivityPage())
	}

	override suspend fun loadDetailFor(query: String?): Flow<ActivityPage<GifModel>> {
		// The flag is forced to false so the subscription's loadListFor passes its compareAndSet
		// even while another load is marked as running.
		loading.set(false)
		// Runs the search each time a collector subscribes.
		return state.onSubscription { loadListFor(query) }
	}
}
