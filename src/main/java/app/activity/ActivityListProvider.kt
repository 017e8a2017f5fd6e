package app.activity

import activityfeed.ContentState
import kotlinx.coroutines.flow.Flow

/**
 * The activity tab's list: the server's activity entries grouped under day headers (observeItems), the
 * next page (sync), a reload (refresh) and marking an entry read. The tab's view model calls the same
 * operations getActivities, loadMore and markAsRead.
 */
interface ActivityListProvider {
    suspend fun observeItems(): Flow<ContentState>
    suspend fun sync()
    suspend fun refresh()
    suspend fun markRead(id: Long)

    suspend fun getActivities(): Flow<ContentState> = observeItems()
    suspend fun loadMore() = sync()
    suspend fun markAsRead(id: Long) = markRead(id)
}
