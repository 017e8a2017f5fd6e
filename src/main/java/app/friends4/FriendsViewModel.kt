/*
 * Keeps one profile's list of confirmed friends followed by other people in a state flow, and
 * exposes it as pages. On construction it starts an IO scope that collects thread data and reloads
 * the whole list on each distinct value. friends() replaces the list and bumps a reload counter
 * under a mutex. getSummary() appends the next page of people, but drops that page if a reload
 * happened during its fetch. reset() cancels the background scope.
 */
package app.friends4

import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.FriendModel
import telvirix.hello.core.model.user.ProfileModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.mapping.FriendshipApi
import app.mapping.PersonApi
import reactions2.ActivityPage
import thread.data.ThreadDao
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FriendsViewModel(
    private val profile: ProfileModel,
    private val personApi: PersonApi,
    private val threadsStore: ThreadDao,
    private val friendshipApi: FriendshipApi,
) : ProfileService {

    /**
     * Number of confirmed friends at the head of the list, so the people query skips only the
     * non-friend entries.
     */
    private var loadedCount: Int = 0
    private val friendsState =
        MutableStateFlow<ActivityPage<FriendModel>>(
            ActivityPage()
        )
    /**
     * Set during getSummary and friends so that a page load started while either one runs returns
     * at once.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Counts full reloads; getSummary compares it before and after its fetch to discard a page
     * fetched for a list that has since been replaced.
     */
    private val reloads = AtomicInteger(0)
    private val reloadLock = Mutex()
    private var scope: CoroutineScope? = null

    init {
        scope = CoroutineScope(
            context = Dispatchers.IO + ExceptionLogger(CoroutineExceptionHandler.Key)
        ).also {
            it.launch {
                threadsStore.threadData(-2).distinctUntilChanged()
                    .collect(
                        collector = ThreadCollector()
                    )
            }
        }
    }

    override fun reset() {
        scope?.cancel()
    }

    override suspend fun getPhotos(id: Long) {

        friendsState.emit(value = friendsState.value)
    }

    override suspend fun getFeed(id: Long) = personApi.getProfile(id)

    override suspend fun getSummary() {
        // Only one caller gets past this check, and the others return without waiting.
        if (loading.compareAndSet(false, true).not()) {
            return
        }
        try {
            if (friendsState.value.complete) {
                return
            }
            val reloadsAtStart = reloads.get()
            // With offset 25 and loadedCount 5, skip is 20, so only the non-friend part of the
            // list is paged.
            val rv = friendshipApi.getPeople(
                profile = profile.id,
                take = 20,
                skip = friendsState.value.offset - loadedCount,
            )
                .map {
                    it.copy(isFriend = false)
                }
            reloadLock.withLock {
                if (reloads.get() != reloadsAtStart) {
                    return
                }
                val list = friendsState.value.list.toMutableList() + rv
                // add returns false for a repeated id, so only the first copy is kept and friends
                // stay ahead of duplicates from the new page.
                val uniqueIds = HashSet<Long>()
                val filteredList = list.filter { friendModel ->
                    uniqueIds.add(friendModel.id)
                }

                friendsState.emit(
                    value = ActivityPage(
                        list = filteredList,
                        complete = rv.size < 20,
                    )
                )
            }
        } finally {
            loading.set(false)
        }
    }

    override suspend fun getStories(id: Long) {
        friendshipApi.updateFriendship(profile = id)

        friendsState.emit(value = friendsState.value)
    }

    override suspend fun friends(
        limit: Int,
    ): SharedFlow<ActivityPage<FriendModel>> {
        // Set unconditionally rather than by compareAndSet, so a reload runs even while a page
        // load is in progress.
        loading.set(true)
        try {
            val allFriends: List<FriendModel> = friendshipApi.getFriends(
                profile = profile.id,
                take = 1000,
                skip = 0,
            )
            val friends = friendshipApi.getPeople(
                profile = profile.id,
                take = limit,
                skip = 0,
            )
            loadedCount = allFriends.size
            val rv = allFriends.map {
                it.copy(isFriend = true)
            } + friends.map {
                it.copy(isFriend = false)
            }

            reloadLock.withLock {
                // Incremented inside the lock, so a concurrent getSummary either appends before
                // this replacement or sees the new count and abandons its page.
                reloads.incrementAndGet()
                friendsState.emit(
                    value = ActivityPage(
                        list = rv,
                        complete = friends.size < limit,
                    )
                )
            }
        } finally {
            loading.set(false)
        }
        return friendsState.asStateFlow()
    }

    internal inner class ThreadCollector : FlowCollector<ThreadModel?> {

        override suspend fun emit(value: ThreadModel?) {
            // refresh on any event
            try {
                // At least 20. For example, offset 45 with loadedCount 5 gives 40, so the reload
                // refetches as many people as were already shown.
                val limit = max(friendsState.value.offset - loadedCount, 20)
                friends(
                    limit = limit,
                )
            } catch (e: Exception) {
                // Errors are caught here so that one failed reload does not end the thread-data
                // collection.
                Logger.error(t = e)
            }
        }
    }

    /**
     * Installed in the scope to log uncaught exceptions from its launched coroutines instead of
     * letting them propagate.
     */
    class ExceptionLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Logger.error(t = exception)
        }
    }
}
