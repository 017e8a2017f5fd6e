package app.media

import kotlinx.coroutines.flow.Flow
import reactions2.ActivityPage

/**
 * A paged remote list (the GIF search): the categories ([loadDetail]), the pages of a query as a
 * stream ([loadDetailFor]), the next page ([loadList]) or a new query from its first page
 * ([loadListFor]). Was a Continuation-form Java interface; the same calls as suspend functions.
 */
interface RemoteDataSource<T> {
    suspend fun loadDetail(): List<T>

    suspend fun loadDetailFor(query: String?): Flow<ActivityPage<T>>

    suspend fun loadList()

    suspend fun loadListFor(query: String?)

    /** Forgets what was loaded. */
    suspend fun clearCache()
}
