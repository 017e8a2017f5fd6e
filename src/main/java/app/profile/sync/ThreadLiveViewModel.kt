/*
 * Keeps live STOMP subscriptions matched to the members of thread -2 and to the pinned threads
 * stored in the thread DAO, and publishes per-user flags in stateFlow. start() runs four
 * collectors on one IO scope: member diffing, merging of new-message events, pinned-thread
 * resubscription, and activity flags written back to the DAO. threadIds and pinnedIds record what
 * is currently subscribed; stop() cancels the scope and clears both.
 */
package app.profile.sync

import app.di3.AppContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.mapping.ThreadApi
import app.profile.ProfileLiveModel
import stomp.StompApi

class ThreadLiveViewModel(
    private val threadApi: ThreadApi,
    private val stompApi: StompApi,
    private val profileLiveModel: ProfileLiveModel
) {

    private var scope: CoroutineScope? = null
    private val repository by lazy { AppContainer.instance.databaseApi.threadDao }

    val stateFlow = MutableStateFlow(emptyMap<Long, Boolean>())
    private val threadIds = mutableListOf<Long>()
    private val pinnedIds = mutableListOf<Long>()

    fun start() {
        // Cancelling any earlier scope keeps a repeated start() from running duplicate collectors.
        scope?.cancel()
        scope = CoroutineScope(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                Logger.e(throwable)
            },
        )
        scope?.launch {
            // The fetched thread is saved before the DAO flow is observed.
            val thread = threadApi.thread(-2)
            repository.updateThread(thread)
            combine(
                stompApi.isConnected,
                repository
                    .threadData(-2)
                    .distinctUntilChanged()
            ) { isConnected, meThread ->
                isConnected to meThread.members
                    .map { it.id }.filter { it != profileLiveModel.userId }
            }.collect { (isConnected, threadList) ->
                if (!isConnected) {
                    // Forgetting the members on disconnect makes every member count as new after
                    // reconnecting, so all are subscribed again.
                    threadIds.clear()
                    return@collect
                }
                // проверка на удаление, те кого отсутствует в новом списке
                val disconnect = threadIds.minus(threadList)
                // Example: threadIds [1,2,3] and a new list [2,3,4] give disconnect [1] and
                // connect [4].
                val connect = threadList.minus(threadIds)
                threadIds.clear()
                threadIds.addAll(threadList)
                // Entries for members who left are dropped from the published map.
                stateFlow.update { current -> current.minus(disconnect) }
                stompApi.subscribeUsers(connect)
                stompApi.unsubscribeUsers(disconnect)
            }
        }
        scope?.launch {
            stompApi.isNewMessage.collect {
                // A later value for the same key replaces the earlier one.
                stateFlow.update { current -> current + it }
            }
        }
        scope?.launch {
            combine(
                stompApi.isConnected.distinctUntilChanged(),
                repository.pinnedThreadsData().distinctUntilChanged()
            ) { isConnected, threads ->
                isConnected to threads.map { it.id }.distinct()
            }.collect { (isConnected, pinnedIds) ->
                if (isConnected) {
                    // The full old pinned set is unsubscribed before the new set is subscribed,
                    // rather than a diff.
                    stompApi.unsubscribeThreads(this@ThreadLiveViewModel.pinnedIds)
                    stompApi.subscribeThreads(pinnedIds)
                    this@ThreadLiveViewModel.pinnedIds.clear()
                    this@ThreadLiveViewModel.pinnedIds.addAll(pinnedIds)
                } else {
                    stompApi.unsubscribeThreads(this@ThreadLiveViewModel.pinnedIds)
                    this@ThreadLiveViewModel.pinnedIds.clear()
                }
            }
        }
        scope?.launch {
            stompApi.newActivity.collect {
                repository.setHasNewActivity(it.first, it.second)
            }
        }
    }

    /**
     * stateFlow keeps its last map; only the subscription lists are reset.
     */
    fun stop() {
        scope?.cancel()
        scope = null
        threadIds.clear()
        pinnedIds.clear()
    }
}
