/*
 * Keeps one paged user list in a MutableStateFlow that users returns directly for callers to
 * observe. loadMoreUsers appends the next page to that list, and searchUsers replaces it with the
 * first page of a query. Both share loadingFlag, so only one fetch runs at a time, and a caller
 * that finds it set returns at once instead of waiting. The query stored by searchUsers is reused
 * for every later page.
 */
package app.sync

import app.mapping.UserApi
import reactions2.ActivityPage
import telvirix.hello.core.model.user.UserModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean

internal class UserListRepositoryImpl(
    private val api: UserApi
) : UserListRepository {

    private var searchQuery: String? = null
    private val usersState = MutableStateFlow(ActivityPage<UserModel>())
    private val loadingFlag = AtomicBoolean(false)

    override suspend fun users(groupId: Long): MutableStateFlow<ActivityPage<UserModel>> {
        return usersState
    }

    override suspend fun loadMoreUsers(groupId: Long) {
        val currentPage = usersState.value
        // Skips the request when the list is complete or another load is running
        if (currentPage.isEndReached || !loadingFlag.compareAndSet(false, true)) return
        try {

        // The query is null until searchUsers has run once. The offset comes from the page that
        // was read before the fetch.
        val fetched = api.fetchUsers(
            groupId = groupId,
            query = searchQuery,
            limit = DEFAULT_PAGE_SIZE,
            offset = currentPage.nextOffset
        )
        val updatedItems = usersState.value.items.toMutableList()
        updatedItems.addAll(fetched)
        // Existing items come first, so on a duplicate id the one already held wins. With ids 1–20
        // held and 19–38 fetched, the list ends with 38 items.
        val deduplicated = updatedItems.distinctBy { it.id }
        // A short page marks the end. A final page of exactly 20 needs one more, empty fetch
        // before the end is marked.
        val isEndReached = fetched.size < DEFAULT_PAGE_SIZE
        usersState.emit(
            ActivityPage(
                items = deduplicated,
                isEndReached = isEndReached
            )
        )
        } finally {
            // The flag is cleared even when the fetch throws; otherwise every later load and
            // search would return at once.
            loadingFlag.set(false)
        }
    }

    override suspend fun searchUsers(groupId: Long, query: String) {
        // When a load is running, the search is dropped, not queued.
        if (!loadingFlag.compareAndSet(false, true)) return
        try {
        // The query is stored before the fetch, so it is kept for later pages even if this fetch
        // fails.
        searchQuery = query
        val fetched = api.fetchUsers(
            groupId = groupId,
            query = query,
            limit = DEFAULT_PAGE_SIZE,
            offset = 0
        )
        val isEndReached = fetched.size < DEFAULT_PAGE_SIZE
        usersState.emit(
            ActivityPage(
                items = fetched,
                isEndReached = isEndReached,
                isSearchMode = true
            )
        )
        } finally {
            loadingFlag.set(false)
        }
    }

    private companion object {
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
