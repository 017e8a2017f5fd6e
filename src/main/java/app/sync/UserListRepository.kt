package app.sync

import kotlinx.coroutines.flow.MutableStateFlow
import reactions2.ActivityPage
import telvirix.hello.core.model.user.UserModel

/**
 * The members of a group (thread) offered as mentions, a page at a time, optionally filtered by a search
 * query. It is the mention Gateway's SyncSource: fetchPage is the list, fetchCount the next page,
 * fetchByKey a search.
 */
interface UserListRepository : SyncSource {
    suspend fun users(groupId: Long): MutableStateFlow<ActivityPage<UserModel>>
    suspend fun loadMoreUsers(groupId: Long)
    suspend fun searchUsers(groupId: Long, query: String)

    override suspend fun fetchPage(requestOffset: Long): Any? = users(requestOffset)
    override suspend fun fetchCount(id: Long): Any? = loadMoreUsers(id)
    override suspend fun fetchByKey(id: Long, str: String?): Any? = searchUsers(id, str.orEmpty())
}
