/*
 * Keeps a paged, in-memory list of conversations in a state flow and hands it out sorted, with
 * each entry's online flag taken from a presence map. Pages are fetched 21 at a time through the
 * messenger API: loadNextPage appends, refresh replaces, and every other edit goes through
 * updateConversations, which merges the change and drops duplicate ids. Live changes arrive only
 * after observeUpdates is called. It starts collectors for socket messages and for four event-bus
 * event types, each picked out by a small wrapper flow. Conversation objects are shared and
 * mutated in place, then re-emitted so that observers see the change.
 */
package app.messenger.conversation

import events.EventBus
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.user.UserModel
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder
import app.key.PersonRelation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.Logger
import mapping.MessengerApi
import presence.PresenceEvent
import app.profile.ProfileLiveModel
import reactions2.ActivityPage
import stomp.StompApi
import app.profile.sync.ThreadLiveViewModel
import app.time.EndTimestamp
import app.time.StartTimestamp
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ConversationListStore(
    private val messengerApi: MessengerApi,
    private val conversationScreenState: ConversationStateHolder,
    private val presencesProvider: ThreadLiveViewModel,
    private val profileLiveModel: ProfileLiveModel,
    private val stompApi: StompApi,
    private val eventBus: EventBus,
    private val scope: CoroutineScope,
) : ConversationListContract {

    /**
     * Single source of truth for the list; ActivityPage carries the pages, the isEnd flag and the
     * offset used to request the next page.
     */
    private val conversations = MutableStateFlow(ActivityPage<ConversationModel>())
    /**
     * Guards loadNextPage so that only one page request runs at a time; refresh also holds it
     * while it reloads.
     */
    private val loading = AtomicBoolean(false)
    private val comparator: Comparator<ConversationModel> = ConversationComparator
    /**
     * Passed the CoroutineExceptionHandler key, so it takes that slot in each collector's context
     * and logs whatever escapes a collector instead of rethrowing it.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        ConversationExceptionHandler(CoroutineExceptionHandler)

    /** One event's failure (a fetch, say) is logged, and the collector goes on with the next event. */
    private suspend fun handleLogged(handle: suspend () -> Unit) {
        try {
            handle()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled scope stops the collector rather than
            // being logged and skipped.
            throw e
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Matches on participant id; returns an empty list when the user appears in no loaded
     * conversation.
     */
    private fun findConversationsOfUser(userId: Long): List<ConversationModel> {
        return conversations.value.pages
            .filter { conversation ->
                conversation.participants.any { it.id == userId }
            }
    }

    private fun findConversationById(conversationId: Long): ConversationModel? {
        return conversations.value.pages.find { it.id == conversationId }
    }

    /**
     * The isEnd default is read when the call is made, before update runs, so a plain edit keeps
     * whatever isEnd the page had.
     */
    private suspend fun updateConversations(
        list: List<ConversationModel>,
        isEnd: Boolean = conversations.value.isEnd,
        prepend: Boolean = false,
    ) {
        // update reads and sets the pages in one step: a change made meanwhile on another thread
        // is read again rather than lost.
        conversations.update { current ->
            val updated = current.pages.toMutableList()
            // Prepending makes the incoming copies win the dedup below; appending keeps the
            // existing position and object of any id already listed.
            if (prepend) {
                updated.addAll(0, list)
            } else {
                updated.addAll(list)
            }
            // Only the first occurrence of each conversation id is kept.
            val seen = HashSet<Long>()
            val distinct = mutableListOf<ConversationModel>()
            updated.forEach { conversation ->
                if (seen.add(conversation.id)) {
                    distinct.add(conversation)
                }
            }
            ActivityPage(
                pages = distinct,
                isEnd = isEnd,
            )
        }
    }

    override suspend fun loadNextPage() {
        // If another load holds the flag, this call returns at once without waiting for it.
        val isLoading = loading.compareAndSet(false, true)
        if (!isLoading) {
            return
        }
        try {
            if (!conversations.value.isEnd) {
                // Asks for 21 items from the current offset; a short page such as 15 items sets
                // isEnd to true, and later calls skip the request.
                val loaded = messengerApi.loadConversations(conversations.value.offset, 21)
                updateConversations(loaded, isEnd = loaded.size < 21)
            }
        } finally {
            // Released in finally so that a failed request does not block later loads.
            loading.set(false)
        }
    }

    override fun observeUpdates() {
        // Each call launches five more collectors, so calling it twice handles every event twice.
        scope.launch(Dispatchers.IO + exceptionHandler) {
            stompApi.messages().collect(LastMessageCollector())
        }
        scope.launch(Dispatchers.IO + exceptionHandler) {
            PresenceFlow(eventBus.eventFlow())
                .collect(PresenceCollector())
        }
        scope.launch(Dispatchers.IO + exceptionHandler) {
            ReadEventFlow(eventBus.eventFlow())
                .collect(ReadEventCollector())
        }
        scope.launch(Dispatchers.IO + exceptionHandler) {
            ConversationEventFlow(eventBus.eventFlow())
                .collect(ConversationEventCollector())
        }
        scope.launch(Dispatchers.IO + exceptionHandler) {
            ProfileEventFlow(eventBus.eventFlow())
                .collect(ProfileEventCollector())
        }
    }

    override fun observeConversations(): Flow<List<ConversationModel>> {
        val pagesFlow = conversations
        val presenceFlow = presencesProvider.stateFlow
        // Recomputed whenever either the pages or the presence map changes.
        return combine(pagesFlow, presenceFlow) { pages, presences ->
            try {
                pages.pages.forEach { pageConversation ->
                    val interlocutor =
                        pageConversation.participants.first { it.id != profileLiveModel.userId }
                    // A user missing from the presence map counts as offline.
                    val online = presences[interlocutor.id] ?: false
                    pageConversation.online = online
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
            // The sort makes a new list, and the stored pages keep their insertion order.
            pages.pages.sortedWith(comparator)
        }
    }

    override suspend fun refresh() {
        // Set without compareAndSet, so a loadNextPage already in flight is not waited for.
        loading.set(true)
        try {
            val loaded = messengerApi.loadConversations(0, 21)
            // Replaces the whole page, dropping anything loaded or added before.
            conversations.emit(
                ActivityPage(
                    pages = loaded,
                    isEnd = loaded.size < 21,
                )
            )
        } finally {
            loading.set(false)
        }
    }

    override suspend fun createConversation(users: List<UserModel>): ConversationModel {
        val created = messengerApi.createConversation(users)
        // Appended; if the id is already listed, the existing entry is kept and the returned
        // object is not stored.
        updateConversations(listOf(created))
        return created
    }

    override suspend fun updateLastMessage(model: MessageModel) {
        val conversation = findConversationById(model.conversationId)
        if (conversation != null) {
            conversation.lastMessage = model
            val updated = listOf(conversation)
            updateConversations(updated)
        }
    }

    override suspend fun setMuted(conversationId: Long, muted: Boolean): ConversationModel {
        // The server call runs first, so a failure leaves the local entry untouched; the caller
        // gets the server's model, while the list keeps its own object with only muted changed.
        val updatedConversation = messengerApi.setMuted(conversationId, muted)
        val conversation = findConversationById(conversationId)
        if (conversation != null) {
            conversation.muted = muted
            updateConversations(listOf(conversation))
        }
        return updatedConversation
    }

    override suspend fun markAsRead(conversationId: Long) {
        // As with setMuted, the local read flag changes only after the request succeeds.
        messengerApi.markAsRead(conversationId)
        val conversation = findConversationById(conversationId)
        if (conversation != null) {
            conversation.read = true
            updateConversations(listOf(conversation))
        }
    }

    /**
     * Returns the server copy without touching the list.
     */
    suspend fun fetchConversation(conversationId: Long): ConversationModel {
        return messengerApi.getConversation(conversationId)
    }

    suspend fun refreshConversation(conversationId: Long) {
        val updatedConversation = messengerApi.getConversation(conversationId)
        // The snapshot is taken after the fetch returns; if the id is not listed, nothing is
        // replaced and the conversation is not added.
        val list = conversations.value.pages.toMutableList()
        val index = list.indexOfFirst { it.id == conversationId }
        if (index >= 0) {
            list[index] = updatedConversation
        }
        // Prepending the whole list makes its copies win the dedup, so the replaced entry takes
        // effect in the same position.
        updateConversations(list, prepend = true)
    }

    private object ConversationComparator : Comparator<ConversationModel> {
        fun compareByLastMessage(
            c1: ConversationModel,
            c2: ConversationModel
        ): Int {
            // A conversation with no last message goes ahead of the other; when both lack one, the
            // result is -1 whichever argument comes first.
            val a = c1.lastMessage ?: return -1
            val b = c2.lastMessage ?: return 1
            // The arguments are swapped, so newer sorts first: createdAt 100 against 200 gives a
            // positive result, putting the 200 one ahead.
            return compareValues(b.createdAt, a.createdAt)
        }

        override fun compare(
            o1: ConversationModel?,
            o2: ConversationModel?
        ): Int {
            // Null entries throw here.
            return compareByLastMessage(o1!!, o2!!)
        }
    }

    private class ConversationExceptionHandler(
        key: CoroutineExceptionHandler.Key,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
        }
    }

    private class PresenceFlow(
        private val source: Flow<Any>,
    ) : Flow<Any> {

        override suspend fun collect(collector: FlowCollector<Any>) {
            // Passes on only PresenceEvent values; ReadEventFlow, ConversationEventFlow and
            // ProfileEventFlow work the same way for EndTimestamp, StartTimestamp and
            // PersonRelation.
            source.collect(PresenceFlowCollector(collector))
        }
    }

    private class PresenceFlowCollector(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            if (value is PresenceEvent) {
                downstream.emit(value)
            }
        }
    }

    private class ReadEventFlow(
        private val source: Flow<Any>,
    ) : Flow<Any> {

        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(ReadEventFlowCollector(collector))
        }
    }

    private class ReadEventFlowCollector(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            if (value is EndTimestamp) {
                downstream.emit(value)
            }
        }
    }

    private class ConversationEventFlow(
        private val source: Flow<Any>,
    ) : Flow<Any> {

        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(ConversationEventFlowCollector(collector))
        }
    }

    private class ConversationEventFlowCollector(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            if (value is StartTimestamp) {
                downstream.emit(value)
            }
        }
    }

    private class ProfileEventFlow(
        private val source: Flow<Any>,
    ) : Flow<Any> {

        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(ProfileEventFlowCollector(collector))
        }
    }

    private class ProfileEventFlowCollector(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            if (value is PersonRelation) {
                downstream.emit(value)
            }
        }
    }

    private inner class LastMessageCollector : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Any payload that is not a MessageModel throws here; the error is logged and the next
            // message is handled.
            handleLogged { handleMessage(value as MessageModel) }
        }

        suspend fun handleMessage(model: MessageModel) {
            val conversation = findConversationById(model.conversationId)
            // Only a listed conversation that already has a last message is updated in place; the
            // new message marks it unread unless that conversation is the one on screen.
            if (conversation?.lastMessage != null) {
                val isOpen = conversationScreenState.isCurrentConversation(model.conversationId)
                if (!isOpen) {
                    conversation.read = false
                }
                conversation.lastMessage = model
                updateConversations(listOf(conversation))
                return
            }
            // Reached when the id is unlisted or has no last message; an unlisted conversation is
            // added at the top of the stored order.
            val fetched = fetchConversation(model.conversationId)
            // Put first, so that it replaces a listed copy that has no last message yet.
            updateConversations(listOf(fetched), prepend = true)
        }
    }

    private inner class PresenceCollector : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            handleLogged { handlePresence(value as PresenceEvent) }
        }

        suspend fun handlePresence(event: PresenceEvent) {
            // Looks up nothing locally first, so an event for an unlisted conversation still costs
            // a fetch and changes nothing.
            refreshConversation(event.conversationId)
        }
    }

    private inner class ReadEventCollector : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            handleLogged { handleReadEvent(value as EndTimestamp) }
        }

        suspend fun handleReadEvent(event: EndTimestamp) {
            // Fetches each matching conversation one by one; one failing fetch ends this event's
            // loop, and the remaining conversations stay as they were.
            findConversationsOfUser(event.value).forEach { conversation ->
                refreshConversation(conversation.id)
            }
        }
    }

    private inner class ConversationEventCollector : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            handleLogged { handleConversationEvent(value as StartTimestamp) }
        }

        suspend fun handleConversationEvent(event: StartTimestamp) {
            // The StartTimestamp value is matched as a participant user id, exactly as
            // EndTimestamp is above.
            findConversationsOfUser(event.value).forEach { conversation ->
                refreshConversation(conversation.id)
            }
        }
    }

    private inner class ProfileEventCollector : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            handleLogged { handleProfileEvent(value as PersonRelation) }
        }

        suspend fun handleProfileEvent(event: PersonRelation) {
            // Refreshes every loaded conversation that includes the person, one fetch each.
            findConversationsOfUser(event.personId).forEach { conversation ->
                refreshConversation(conversation.id)
            }
        }
    }
}
