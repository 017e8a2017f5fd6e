package gif.picker

import gif.model.GifItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import reactions2.ActivityPage

/**
 * The GIF search shared by the picker screen and the screen it picks for (composer, comments,
 * chat): categories, the pages of a search, the next page, and the GIF picked ([selectedGifs]).
 */
interface GifPickerInteractor {
    fun evtClearResults(): MutableSharedFlow<Nothing?>

    suspend fun clearCache()

    /** Starts a search for [category] (or any query) from its first page. */
    suspend fun selectCategory(category: String)

    suspend fun fetchCategories(): List<String>

    /** The pages of [query]'s search, as they load. */
    suspend fun searchGifs(query: String): Flow<ActivityPage<Any>>

    /** Loads the next page of the running search. */
    suspend fun refresh()

    /** The GIF picked on the picker screen. */
    val selectedGifs: MutableSharedFlow<GifItem>

    // The calls under the names the picker's view model, the composer and the comments use.
    suspend fun loadTags(): List<String> = fetchCategories()

    suspend fun loadGifs(tag: String): Flow<ActivityPage<Any>> = searchGifs(tag)

    suspend fun search(query: String) = selectCategory(query)

    val pickedGifs: MutableSharedFlow<GifItem> get() = selectedGifs

    val selectedGif: MutableSharedFlow<GifItem> get() = selectedGifs
}
