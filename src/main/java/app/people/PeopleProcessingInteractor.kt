package app.people

import kotlinx.coroutines.flow.Flow

/**
 * The requests a people list sends (friend requests, thread invites, contact invites) and the answers to
 * those it received. Each person's request moves through [ProcessingState]s per kind of request
 * ([RequestOptions]): Ready starts a short undo countdown, after which the request is sent (Done, then
 * Pending), or it fails. Received and sent requests have a [RequestStatus] per person.
 *
 * The core (the store implements it) is getFlow/emitAndSchedule/cancelTimer for states and
 * getMessageFlow/emitStatus for statuses; the lists call the same operations under the other names below.
 */
interface PeopleProcessingInteractor {

    /** The kind of request a state belongs to: to a thread, to a phone contact, or to a person on the app. */
    sealed class RequestOptions {
        object Thread : RequestOptions()
        object Contact : RequestOptions()

        /** A request to a person; a local one (made from a thread's members) is sent as an invite. */
        abstract class Person : RequestOptions() {
            open fun isLocal(): Boolean = false
        }

        data class Member(val isCreatedFromMember: Boolean = false) : Filtered() {
            override fun isLocal() = isCreatedFromMember
        }

        /** The person requests of a list. */
        object Default : Person() {
            operator fun invoke() = this
        }

        /**
         * The people on the app of the contacts page (matched or suggested): their rows send Member requests. Its phone
         * contacts (All) send Contact requests.
         */
        open class Filtered : Person()

        companion object {
            @JvmField val All: RequestOptions = Contact
        }
    }

    /** Received or sent requests. */
    enum class ListType { Received, Sent }

    /** Where a received or sent request stands. */
    enum class RequestStatus { Idle, Pending, Sent, Accepted, Declined, Completed }

    // The same kinds under the names the lists use.
    object RequestDirection {
        @JvmField val Received = ListType.Received
        @JvmField val Sent = ListType.Sent
    }

    object ProcessingType {
        @JvmField val Received = ListType.Received
        @JvmField val Sent = ListType.Sent
    }

    object Status {
        @JvmField val Sent = RequestStatus.Sent
    }

    object Params {
        @JvmStatic
        fun RequestOptions(): RequestOptions = PeopleProcessingInteractor.RequestOptions.Default
    }

    /** Whose request states a list shows: the people on the app, or a thread's members. */
    sealed class Source(val options: RequestOptions) {
        object Users : Source(RequestOptions.Default) {
            operator fun invoke() = this
        }

        object Members : Source(RequestOptions.Member())
    }

    suspend fun subscribe(value: Long)
    suspend fun unsubscribe(value: Long)
    suspend fun block(value: Long)
    suspend fun unblock(value: Long)
    suspend fun mute(value: Long)
    suspend fun hideContact(value: Long)
    suspend fun removeItem(id: Long)

    fun getFlow(requestOptions: RequestOptions): Flow<Map<Long, ProcessingState>>
    fun cancelTimer(id: Long, requestOptions: RequestOptions)
    suspend fun emitAndSchedule(id: Long, requestType: RequestOptions, state: ProcessingState)

    fun getMessageFlow(type: ListType): Flow<Map<Long, RequestStatus>>
    suspend fun emitStatus(id: Long, type: ListType, state: RequestStatus)

    /** A received request was accepted / declined; a thread was joined, refreshed or left. */
    suspend fun acceptConnection(id: Long)
    suspend fun rejectConnection(id: Long)
    suspend fun refreshThread(id: Long)
    suspend fun loadNewThread(id: Long)
    suspend fun loadExistingThread(id: Long)
    suspend fun removeThread(id: Long)

    // The lists' names for the core.

    fun observeState(options: RequestOptions) = getFlow(options)
    fun observeStatuses(options: RequestOptions) = getFlow(options)
    fun observeUserStates(source: Source) = getFlow(source.options)
    fun observeRequestStates(direction: ListType) = getMessageFlow(direction)

    suspend fun processState(id: Long, options: RequestOptions, state: ProcessingState) = emitAndSchedule(id, options, state)
    suspend fun updateProcessingState(id: Long, options: RequestOptions, state: ProcessingState) = emitAndSchedule(id, options, state)
    suspend fun processRequest(userId: Long, options: RequestOptions, processingState: ProcessingState) = emitAndSchedule(userId, options, processingState)
    suspend fun updateStatus(id: Long, options: RequestOptions, state: ProcessingState) = emitAndSchedule(id, options, state)

    /** A row's countdown undone (the contacts page's name): its request is not sent. */
    fun invite(id: Long, options: RequestOptions) = cancelTimer(id, options)

    suspend fun updateStatus(id: Long, status: RequestStatus, reason: ProcessingReason) = emitStatus(id, ListType.Sent, status)
    suspend fun processSent(userId: Long, status: RequestStatus, payload: Payload) = emitStatus(userId, ListType.Sent, status)

    /** A received or sent request was answered: it is no longer offered. */
    suspend fun processEvent(id: Long, type: ListType, mode: ProcessingMode) = emitStatus(id, type, RequestStatus.Completed)

    suspend fun removeContact(id: Long) = removeItem(id)

    /** A row's countdown undone: its request is not sent (the row goes back to Send itself). */
    fun updateThread(id: Long, options: RequestOptions) = cancelTimer(id, options)

    /** A person request of the list (its header's) moves to state. */
    suspend fun process(id: Long, state: ProcessingState) = emitAndSchedule(id, RequestOptions.Default, state)
}

/** The request statuses under the name the people picker model compares with. */
typealias RequestActionState = PeopleProcessingInteractor.RequestStatus

/** The request statuses under the name the store keeps them by. */
typealias RequestStatus = PeopleProcessingInteractor.RequestStatus

/** Why a request's status changed. */
enum class ProcessingReason { Default }

/** How an answered request is processed. */
enum class ProcessingMode { Default }

/** What a status change carries besides the status. */
sealed class Payload {
    object Empty : Payload()
}
