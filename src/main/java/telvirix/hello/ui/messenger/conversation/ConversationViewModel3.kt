/*
 * Keeps one conversation's state for the screen: a paged message list sorted by id, the
 * conversation model, and a stream of typing and send events. refresh() starts collectors in a
 * fresh scope for socket messages, typing events, conversation list changes and profile events,
 * and clear() cancels them. Every change to the message list goes through mergeMessages, which
 * removes duplicate ids, sorts, marks author runs and emits a new page. This covers fetched pages,
 * sent, uploaded, deleted and draft messages, and pushed messages. An atomic flag keeps older-page
 * loads from overlapping.
 */
package telvirix.hello.ui.messenger.conversation

import api.MessengerApi
import api.UploadApi
import app.messenger.conversation.ConversationListContract
import events.EventBus
import telvirix.hello.core.model.content.BaseContentModel
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.messenger.TypingModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import reactions2.ActivityPage
import app.profile.ProfileLiveModel
import stomp.StompApi
import sync.ProfileEvent
import java.io.File
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ConversationViewModel3(
    initialModel: ConversationModel,
    private val uploadApi: UploadApi,
    private val messengerApi: MessengerApi,
    private val conversationsListRepository: ConversationListContract,
    private val profileLiveModel: ProfileLiveModel,
    private val stompApi: StompApi,
    private val eventBus: EventBus
) : ConversationRemoteDataSource {
    /**
     * Holds the scope of the current collectors; it stays null until the first refresh() and is
     * replaced on each later one.
     */
    private var job: CoroutineScope? = null

    /**
     * Latest model for this conversation, replaced by ConversationListCollector; its id is used by
     * every API call and filter below.
     */
    private var conversation = initialModel
        set(value) {
            field = value
        }

    private val conversationFlow = MutableStateFlow(initialModel.copy())
    private val messagesState = MutableStateFlow(ActivityPage<MessageModel>())
    // Each event reaches the screen, an equal one too: a friend's typing again after the screen's 6 s timeout shows again
    // (a state flow would drop it as the value it holds).
    private val typingState = MutableSharedFlow<ConversationEvent?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Set while a page request runs, so that fetchMessages starts no second request until the
     * first one finishes.
     */
    private val fetching = AtomicBoolean(false)
    private val messageOrder: Comparator<MessageModel> = MessageComparator

    /**
     * Cancelling the scope stops all four collectors; the reference is kept, and cancelling it
     * again has no effect.
     */
    override fun clear() {
        job?.let {
            it.cancel()
        }
    }

    override fun refresh() {
        clear()

        // Each refresh builds a new scope after clear() has cancelled the old one, so collectors
        // never run twice. Its supervisor job keeps one collector's failure from cancelling the others.
        val job = CoroutineScope(SupervisorJob() + Dispatchers.Main + ExceptionLogger())
        this.job = job

        job.launch {
            stompApi.messages().collect(IncomingMessageCollector())
        }
        job.launch {
            stompApi.typingEvents().collect(TypingCollector())
        }
            job.launch {
                conversationsListRepository.conversations().collect(ConversationListCollector())
            }
        job.launch {
            eventBus.events()
                .filterIsInstance<ProfileEvent>()
                .collect(ProfileEventCollector())
        }
    }

    private suspend fun mergeMessages(
        newMessages: List<MessageModel>,
        isEnd: Boolean,
        isLastMessage: Boolean
    ) {
        // New items come before the existing ones, so when ids repeat, the newly received entry is
        // the one kept.
        val merged = newMessages + messagesState.value.items

        // add() returns false for an id it has already seen, so the filter keeps only the first
        // occurrence of each id.
        val hashSet = HashSet<String>()
        messagesState.emit(
            ActivityPage(
                items = merged
                    .filter { hashSet.add(it.id) }
                    .sortedWith(messageOrder)
                    .groupByAuthor(),
                isEnd = isEnd
            )
        )

        // Only the first of the new messages is reported as the list's last message, and only for
        // callers that pass isLastMessage.
        if (newMessages.isNotEmpty() && isLastMessage) {
            conversationsListRepository.updateLastMessage(newMessages.first())
        }
    }

    private suspend fun updateMessage(message: MessageModel) {
        mergeMessages(
            listOf(message),
            isEnd = messagesState.value.isEnd,
            isLastMessage = true
        )
        // Runs after the merge, so the new page has been emitted before the screen hears that a
        // message was sent.
        typingState.emit(ConversationEvent.MessageSent(message))
    }

    // Marks where each message sits in a run of consecutive messages from the same author.
    private fun List<MessageModel>.groupByAuthor(): List<MessageModel> {
        // The capacity uses the list's size; the local copy on the next line is the one the lambda
        // reads.
        val newList = ArrayList<MessageModel>(size)
        val size = size
        forEachIndexed { index, message ->
            val authorId = message.author.id
            val previousId = if (index > 0) get(index - 1).author.id else null
            val nextId = if (index + 1 < size) get(index + 1).author.id else null
            // Example with authors A, A, B: index 0 has next A, so it is not SINGLE and takes
            // BEGIN. Index 1 has previous A and next B, so it takes END. Index 2 has no neighbour
            // by the same author, so it takes SINGLE.
            val positionType = when {
                (previousId == null || previousId != authorId) &&
                    (nextId == null || nextId != authorId) -> {
                    MessageModel.PositionType.SINGLE
                }
                index == 0 -> {
                    MessageModel.PositionType.BEGIN
                }
                // This branch is reached only when a neighbour shares the author, so a run ends
                // either at the list's end or where the next author differs.
                previousId != null && previousId == authorId -> {
                    when (index == size - 1) {
                        true -> MessageModel.PositionType.END
                        else -> when (nextId != null && nextId == authorId) {
                            true -> MessageModel.PositionType.MIDDLE
                            else -> MessageModel.PositionType.END
                        }
                    }
                }
                else -> {
                    // Previous author differs but next matches, so this message opens a new run.
                    MessageModel.PositionType.BEGIN
                }
            }
            newList.add(message.copy(positionType = positionType))
        }
        return newList
    }

    // Loads the page of messages older than the oldest one already loaded.
    override suspend fun fetchMessages() {
        // Does nothing when the last page reached the end or another load holds the flag; the
        // finally block releases the flag even if the request throws.
        if (!messagesState.value.isEnd && fetching.compareAndSet(false, true)) {
            try {
                val newMessages =
                    messengerApi.getMessages(conversation.id, 50, messagesState.value.items[0].id)
                // A short page marks the end: for example, 37 returned messages give isEnd = true
                // and stop further fetches.
                mergeMessages(newMessages, isEnd = newMessages.size < 50, isLastMessage = false)
            } finally {
                fetching.set(false)
            }
        }
    }

    override fun getParticipantsFlow(): Flow<ConversationEvent> = typingState.filterNotNull()
    override fun getMessagesFlow(): MutableStateFlow<ConversationModel> = conversationFlow
    override suspend fun sendMessages(texts: List<BaseContentModel>): MessageModel {
        val message = messengerApi.sendContents(conversation.id, texts)
        updateMessage(message)
        return message
    }

    override suspend fun fetchDraft(): StateFlow<ActivityPage<MessageModel>> {
        return messagesState
    }

    override suspend fun uploadFile(file: File): MessageModel {
        // The file is sent as image/jpeg in a multipart field named "file", whatever its
        // extension.
        val body = file.asRequestBody("image/jpeg".toMediaType())
        val part = MultipartBody.Part.createFormData("file", file.name, body)

        // The upload result is passed on to attachFile, and the message it returns is merged like
        // a sent one.
        val uploadedImageModel = uploadApi.upload(part, emptyMap())
        val message = messengerApi.attachFile(conversation.id, uploadedImageModel)
        updateMessage(message)
        return message
    }

    override suspend fun deleteMessage(id: String): MessageModel {
        val message = messengerApi.deleteMessage(conversation.id, id)
        updateMessage(message)
        return message
    }

    override suspend fun markRead(beforeId: Long) {
        // Runs whether or not the flag was won, and releases it only if it was won, so an
        // older-page fetch still in progress keeps its hold.
        val acquired = fetching.compareAndSet(false, true)
        try {
            val newMessages =
                messengerApi.getMessages(conversation.id, 50, beforeId.takeIf { it != 0L })
            mergeMessages(newMessages, isEnd = newMessages.size < 50, isLastMessage = true)
        } finally {
            if (acquired) fetching.set(false)
        }
    }

    override suspend fun fetchStatus() {
        messengerApi.fetchStatus(conversation.id)
    }

    override suspend fun updateDraft(message: String): MessageModel {
        val message = messengerApi.updateDraft(conversation.id, message)
        updateMessage(message)
        return message
    }

    private inner class IncomingMessageCollector : FlowCollector<MessageModel> {
        override suspend fun emit(value: MessageModel) {
            // Only messages from other users in this conversation pass; the user's own messages
            // reach the list through updateMessage.
            if (value.conversationId == conversation.id &&
                value.author.id != profileLiveModel.userId
            ) {
                // An arriving message ends that author's typing indicator before the message is
                // merged.
                typingState.emit(ConversationEvent.Typing(false))
                conversationsListRepository.markAsRead(value.conversationId)
                mergeMessages(
                    listOf(value),
                    isEnd = messagesState.value.isEnd,
                    isLastMessage = true
                )
                // Emitted after the merge, once per accepted incoming message.
                typingState.emit(ConversationEvent.Failed.INSTANCE)
            }
        }
    }

    private inner class TypingCollector : FlowCollector<TypingModel> {
        override suspend fun emit(value: TypingModel) {
            // Same filter as incoming messages: the user's own typing never shows.
            if (value.conversationId == conversation.id &&
                value.author.id != profileLiveModel.userId
            ) {
                typingState.emit(ConversationEvent.Typing(true))
            }
        }
    }

    private inner class ConversationListCollector :
        FlowCollector<List<ConversationModel>> {
        override suspend fun emit(value: List<ConversationModel>) {
            // Keeping the latest model here means later API calls and conversationFlow both follow
            // list updates for the same id. The flow holds copies: the list changes its models in
            // place (online, muted, read), and a state flow passes on only a value unequal to the last.
            value.find { it.id == conversation.id }?.let { model ->
                conversation = model

                // Emits only when the list contains this conversation's id; otherwise the current
                // model stays as it is.
                conversationFlow.emit(model.copy())
            }
        }
    }

    private inner class ProfileEventCollector : FlowCollector<ProfileEvent> {
        override suspend fun emit(value: ProfileEvent) {
            // Compares the conversation id with the event's user id; on a match, the newest page
            // is reloaded through markRead(0L).
            if (conversation.id == value.userId) {
                markRead(0L)
                typingState.emit(ConversationEvent.Failed.INSTANCE)
            }
        }
    }

    private object MessageComparator : Comparator<MessageModel> {
        /**
         * Ids compare as strings, character by character, so "10" sorts before "9".
         */
        override fun compare(m1: MessageModel, m2: MessageModel) =
            m1.id.compareTo(m2.id)
    }

    /**
     * Handles uncaught failures in the collectors by logging them; the supervisor job keeps the
     * other collectors running.
     */
    private class ExceptionLogger :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logging.Logger.error(exception)
        }
    }
}
