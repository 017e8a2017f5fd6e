package activitydata

import app.mapping.ActivityApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import reactions2.ActivityPage
import telvirix.hello.core.model.activity.ActivityModel

/**
 * The activity list as loaded so far: refresh() starts again from the newest entries, sync() adds
 * the next page (a page shorter than [PAGE_SIZE] is the last), markRead(id) tells the server and
 * marks the entry read here.
 */
class ActivityRepository(private val api: ActivityApi) {

    private val state = MutableStateFlow(ActivityPage<ActivityModel>(emptyList(), hasMore = true))
    private val loading = Mutex()

    fun observe(): Flow<ActivityPage<ActivityModel>> = state

    suspend fun refresh() = loading.withLock {
        val page = api.fetchActivities(0, PAGE_SIZE)
        state.value = ActivityPage(page, hasMore = page.size == PAGE_SIZE)
    }

    suspend fun sync() = loading.withLock {
        val current = state.value
        if (!current.hasMore) return@withLock
        val page = api.fetchActivities(current.items.size, PAGE_SIZE)
        state.value = ActivityPage(current.items + page, hasMore = page.size == PAGE_SIZE)
    }

    suspend fun markRead(id: Long) {
        api.markRead(id)
        loading.withLock {
            val current = state.value
            state.value = ActivityPage(
                current.items.map { if (it.id == id) it.copy(isRead = true) else it },
                hasMore = current.hasMore
            )
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
