package di.gateway

import app.mentions.ui.MentionItem
import app.sync.SyncSource
import app.sync.UserListRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import reactions2.ActivityPage

/**
 * The mentions interactor: the members of the thread last sent to [getSource] that match the typed
 * query, as mention rows. update searches (a null or empty query lists everyone), save loads the next page.
 */
class ServiceModule(source: SyncSource) : Gateway {
    private val users = source as UserListRepository
    private val threadIds = MutableSharedFlow<Long>(replay = 1)

    override fun getSource(): MutableSharedFlow<Long> = threadIds

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun load(): Flow<ActivityPage<MentionItem>> = threadIds.flatMapLatest { threadId ->
        users.users(threadId).map { page ->
            ActivityPage(items = page.items.map(MentionItem::fromUser), hasMore = page.hasMore, isSearch = page.isSearch)
        }
    }

    override suspend fun save(): Any? {
        val threadId = threadIds.replayCache.lastOrNull() ?: return null
        return users.loadMoreUsers(threadId)
    }

    override suspend fun update(str: String?): Any? {
        val threadId = threadIds.replayCache.lastOrNull() ?: return null
        return users.searchUsers(threadId, str.orEmpty())
    }
}
