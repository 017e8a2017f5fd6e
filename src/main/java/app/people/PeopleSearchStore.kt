/*
 * Keeps per-item processing states for thread, person and contact requests, and holds each request
 * behind a cancellable countdown before sending it through InvitationActions. A caller sets an
 * item to Ready through emitAndSchedule, which publishes the state and starts a timer. Unless
 * cancelTimer stops that timer first, dispatchTimeout runs the matching invitation call and
 * publishes Done, then Pending a second later, or Failed on error. States and timers are changed
 * inside withContext(Dispatchers.Main) and the invitation calls run on IO. Separately, thread data
 * and several bus events re-run the current search, and received and sent request statuses live in
 * two more flows.
 */
package app.people

import android.os.CountDownTimer
import app.invite.InviteTab
import app.key.PersonRelation
import app.people.PeopleProcessingInteractor.RequestOptions
import app.search.SearchViewModel
import app.thread.InvitationActions
import app.thread.PersonSuggestRepository
import app.threading.ThreadGuard
import app.time.StartTimestamp
import app.update.ThreadUpdatedEvent
import events.EventBus
import telvirix.hello.core.model.common.IdsBody
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import thread.data.ThreadDao

/**
 * Implements PeopleProcessingInteractor for the thread whose id is threadId; most suspend methods
 * forward a single id to InvitationActions.
 */
internal class PeopleSearchStore(
        private val threadId: Long,
        private val searchInteractor: SearchViewModel,
        private val peopleProcessingRepository: InvitationActions,
        private val personSuggestRepository: PersonSuggestRepository,
        private val eventBus: EventBus,
        private val threadsStore: ThreadDao
) : PeopleProcessingInteractor {

    /**
     * Each request kind keeps an id-to-state map in its own flow, paired with a timer map keyed by
     * the same ids; updates replace the whole map so collectors receive a new value.
     */
    private val threadRequestsFlow = MutableStateFlow<Map<Long, ProcessingState>>(emptyMap())
    private val threadTimers = mutableMapOf<Long, CountDownTimer>()
    private val personRequestsFlow = MutableStateFlow<Map<Long, ProcessingState>>(emptyMap())
    private val personTimers = mutableMapOf<Long, CountDownTimer>()
    private val contactRequestsFlow = MutableStateFlow<Map<Long, ProcessingState>>(emptyMap())
    private val contactTimers = mutableMapOf<Long, CountDownTimer>()
    /**
     * Statuses for the received and sent lists, written only by emitStatus.
     */
    private val receivedRequestsFlow: MutableStateFlow<Map<Long, RequestStatus>> = MutableStateFlow(mapOf())
    private val sentRequestsFlow = MutableStateFlow<Map<Long, RequestStatus>>(emptyMap())

    /**
     * Owns every collector and request job started here; the handler logs exceptions that escape
     * those jobs.
     */
    private var scope: CoroutineScope? = CoroutineScope(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> Logger.error(throwable) }
    )

    /**
     * The collectors start as soon as the store is built and run as long as the scope does; each
     * of the first three re-runs the search on any emission.
     */
    init {
        scope?.launch {
            threadsStore.threadData(threadId).collect { refreshSearch() }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<PersonRelation>().collect { refreshSearch() }
        }
        scope?.launch {
            eventBus.events().filterIsInstance<StartTimestamp>().collect { refreshSearch() }
        }
        scope?.launch {
            // A thread update marks that thread as Send in the thread map, switching to Main like
            // every other caller of emitAndSchedule in this class.
            eventBus.events().filterIsInstance<ThreadUpdatedEvent>().collect {
                withContext(Dispatchers.Main) {
                    emitAndSchedule(it.threadId, RequestOptions.Thread, ProcessingState.Send)
                }
            }
        }
    }

    /**
     * Re-submits the current search text so the results pick up the changed data; the tab argument
     * is fixed.
     */
    private fun refreshSearch() {
        searchInteractor.setQuery(InviteTab.TRUE, searchInteractor.text)
    }


    private fun startCountdown(itemId: Long, requestOptions: RequestOptions, timers: MutableMap<Long, CountDownTimer>) {
        ThreadGuard.check()
        // Five-second window ticking every half second; the request is sent early, when about one
        // second remains, rather than at the natural finish.
        val countDownTimer = object : CountDownTimer(5000L, 500L) {
            override fun onTick(millisUntilFinished: Long) {
                // Runs the pending request once the countdown reaches its last second
                val seconds = ceil(millisUntilFinished.toFloat() / 1000).toInt()
                // Example: at 1500 ms left, ceil(1.5) is 2 and nothing happens; at 1000 ms left,
                // ceil(1.0) is 1, so the request fires roughly four seconds after start.
                if (seconds <= 1) {
                    dispatchTimeout(itemId, requestOptions)
                    onFinish()
                }
            }

            // Cancels and drops the timer stored for this id; because onTick calls it right after
            // dispatch, later ticks do not dispatch a second time.
            override fun onFinish() {
                timers[itemId]?.cancel()
                timers.remove(itemId)
            }
        }
        // A second Ready for the same id cancels the running countdown before replacing it, so at
        // most one timer per id is pending.
        timers[itemId]?.cancel()
        timers[itemId] = countDownTimer
        countDownTimer.start()
    }

    /**
     * Performs the held request on IO, then reports the outcome through emitAndSchedule on Main.
     */
    private fun dispatchTimeout(id: Long, requestType: RequestOptions) {
        scope?.launch(Dispatchers.IO) {
            try {
                when (requestType) {
                    RequestOptions.Thread -> acceptInvitation(id)
                    is RequestOptions.Person -> {
                        if (requestType.isLocal()) peopleProcessingRepository.invite(id)
                        else sendInvitation(id)
                    }
                    RequestOptions.Contact -> {
                        // The phone is the first number of the suggestion whose id matches; a
                        // missing suggestion or an empty phone list throws, and the catch below
                        // turns that into Failed.
                        val phone = personSuggestRepository.suggestions().firstOrNull { it.id.toLong() == id }?.phone?.firstOrNull()
                                ?: throw IllegalArgumentException("Phone can't be null")
                        inviteByPhone(phone)
                    }
                }
                // Done is shown for one second before the item returns to Pending; the delay runs
                // in a separate job, so this one ends right away.
                withContext(Dispatchers.Main) {
                    emitAndSchedule(id, requestType, ProcessingState.Done)
                    scope?.launch(Dispatchers.IO) {
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            emitAndSchedule(id, requestType, ProcessingState.Pending)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request, including the missing phone above, leaves the
                // item in Failed, and nothing retries it.
                withContext(Dispatchers.Main) {
                    emitAndSchedule(id, requestType, ProcessingState.Failed)
                }
            }
        }
    }

    suspend fun sendInvitation(id: Long) {
        peopleProcessingRepository.sendInvitation(id)
    }

    suspend fun acceptInvitation(id: Long) {
        peopleProcessingRepository.acceptInvitation(id)
    }

    suspend fun inviteByPhone(phone: String) {
        peopleProcessingRepository.inviteByPhone(phone)
    }

    override suspend fun subscribe(value: Long) {
        peopleProcessingRepository.subscribe(value)
    }

    override suspend fun unsubscribe(value: Long) {
        peopleProcessingRepository.unsubscribe(value)
    }

    override suspend fun block(value: Long) {
        peopleProcessingRepository.block(value)
    }

    override suspend fun unblock(value: Long) {
        peopleProcessingRepository.unblock(value)
    }

    override suspend fun mute(value: Long) {
        peopleProcessingRepository.mute(value)
    }

    override suspend fun hideContact(value: Long) {
        peopleProcessingRepository.hideContact(IdsBody(listOf(value)))
    }

    /**
     * Person is matched by type, so every Person value shares one map, while Thread and Contact
     * are matched as single values.
     */
    override fun getFlow(requestOptions: RequestOptions): Flow<Map<Long, ProcessingState>> =
            when (requestOptions) {
                RequestOptions.Thread -> threadRequestsFlow
                RequestOptions.Contact -> contactRequestsFlow
                is RequestOptions.Person -> personRequestsFlow
            }

    /**
     * Stopping the timer before its last second means the request is never sent; the item's state
     * in the flow stays as it was.
     */
    override fun cancelTimer(id: Long, requestOptions: RequestOptions) {
        ThreadGuard.check()
        when (requestOptions) {
            RequestOptions.Thread -> threadTimers
            RequestOptions.Contact -> contactTimers
            is RequestOptions.Person -> personTimers
        }[id]?.cancel()

        when (requestOptions) {
            RequestOptions.Thread -> threadTimers
            RequestOptions.Contact -> contactTimers
            is RequestOptions.Person -> personTimers
        }.remove(id)
    }

    override fun getMessageFlow(type: PeopleProcessingInteractor.ListType): Flow<Map<Long, RequestStatus>> {
        return when (type) {
            PeopleProcessingInteractor.ListType.Received -> receivedRequestsFlow
            PeopleProcessingInteractor.ListType.Sent -> sentRequestsFlow
        }
    }

    /**
     * Only a Ready state starts a countdown; any other state is written into the map and emitted.
     */
    override suspend fun emitAndSchedule(id: Long, requestType: RequestOptions, state: ProcessingState) {
        ThreadGuard.check()
        // The current map is copied, so the value already published stays unchanged and the emit
        // below hands out a new map.
        val flowValue: MutableMap<Long, ProcessingState> = requireNotNull(when (requestType) {
            RequestOptions.Thread -> threadRequestsFlow
            RequestOptions.Contact -> contactRequestsFlow
            is RequestOptions.Person -> personRequestsFlow
        }.value).toMutableMap()
        val flow = when (requestType) {
            RequestOptions.Thread -> threadRequestsFlow
            RequestOptions.Contact -> contactRequestsFlow
            is RequestOptions.Person -> personRequestsFlow
        }
        if (state is ProcessingState.Ready) {
            val timers = when (requestType) {
                RequestOptions.Thread -> threadTimers
                RequestOptions.Contact -> contactTimers
                is RequestOptions.Person -> personTimers
            }
            // The Ready value is rebuilt from state.value before being stored, and the countdown
            // starts only after the emit.
            flowValue[id] = ProcessingState.Ready(state.value)
            flow.emit(flowValue)
            startCountdown(id, requestType, timers)
        } else {
            flowValue[id] = state
            flow.emit(flowValue)
        }
    }

    // Answers to the requests of the people page's rows: a friend request received (accept / decline), a contact's
    // invitation (accept), a request the user sent (send again to the friends list or to the thread / withdraw).
    override suspend fun acceptConnection(id: Long) = peopleProcessingRepository.acceptInvitation(id)

    override suspend fun rejectConnection(id: Long) = peopleProcessingRepository.declineInvitation(id)

    override suspend fun refreshThread(id: Long) = peopleProcessingRepository.acceptAll(IdsBody(listOf(id)))

    override suspend fun loadNewThread(id: Long) = peopleProcessingRepository.sendToFriends(id)

    override suspend fun loadExistingThread(id: Long) = peopleProcessingRepository.resendInvitation(id)

    override suspend fun removeThread(id: Long) = peopleProcessingRepository.withdrawInvitation(id)

    override suspend fun removeItem(id: Long) {
        peopleProcessingRepository.removeContact(IdsBody(listOf(id)))
    }

    /**
     * Uses the same copy-and-replace update as emitAndSchedule, for the received and sent lists,
     * with no timer involved.
     */
    override suspend fun emitStatus(id: Long, type: PeopleProcessingInteractor.ListType, state: RequestStatus) {
        ThreadGuard.check()
        val flow = when (type) {
            PeopleProcessingInteractor.ListType.Received -> receivedRequestsFlow
            PeopleProcessingInteractor.ListType.Sent -> sentRequestsFlow
        }
        flow.emit(requireNotNull(flow.value).toMutableMap().apply { this[id] = state })
    }

}
