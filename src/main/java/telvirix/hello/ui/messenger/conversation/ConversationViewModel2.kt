/*
 * Turns one conversation's repository streams into a single page of list rows that a screen
 * observes through getStatusFlow, and forwards user actions (send, mute, query, paging) to the
 * repositories while recording analytics. refresh starts one Main-dispatcher scope whose
 * coroutines update the shared state: conversation, typing, query and items. The message-page
 * stream from fetchDraft is combined with the typing flag in buildItems, and each result is pushed
 * into items. clear cancels that scope, so refresh must run before any of the flows produce
 * values.
 */
package telvirix.hello.ui.messenger.conversation

import analytics2.ChatAnalytics
import app.messenger.conversation.ConversationListContract
import flows.throttle
import telvirix.hello.core.model.content.BaseContentModel
import telvirix.hello.core.model.content.BlankContentModel
import telvirix.hello.core.model.content.EmojiContentModel
import telvirix.hello.core.model.content.GifContentModel
import telvirix.hello.core.model.content.PhotoContentModel
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.model.messenger.MessageModel
import items.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger
import reactions2.ActivityPage
import app.profile.ProfileLiveModel
import sections.ListItem
import app.sticker.StickerModel
import app.sticker.StickersRepository
import thumbnails.ThumbnailItem
import java.io.File

class ConversationViewModel2 (
    private var conversation: ConversationModel,
    private val conversationRepository: ConversationRemoteDataSource,
    private val conversationsListRepository: ConversationListContract,
    private val stickersRepository: StickersRepository,
    private val profileLiveModel: ProfileLiveModel,
    private val messengerAnalytics: ChatAnalytics,
) : ConversationLocalDataSource {

    /**
     * Null until the first refresh; clear and refresh reach it through safe calls, so calling
     * clear before refresh only clears the repository.
     */
    private var scope: CoroutineScope? = null

    /**
     * Starts with no rows and isHasNext set, so observers see an empty page that can still grow
     * until buildItems emits its first result.
     */
    private val items: MutableStateFlow<ActivityPage<ListItem?>> = MutableStateFlow(ActivityPage(isHasNext = true))
    private val typing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Null until updateQuery runs; the query pipeline drops nulls, so nothing is fetched at
     * startup.
     */
    private val query: MutableStateFlow<String?> = MutableStateFlow(null)

    override fun clear() {
        scope?.cancel()
        conversationRepository.clear()
    }

    override fun refresh() {
        conversationRepository.refresh()
        // A fresh scope is built on every refresh, because a scope cancelled by clear cannot
        // launch new coroutines; the handler logs failures from these launches.
        scope = CoroutineScope(Dispatchers.Main + CoroutineErrorHandler())
        scope?.launch {
            conversationRepository.loadMessages(0L)
        }
        scope?.launch {
            conversationRepository.fetchDraft().collect(MarkReadCollector(this@ConversationViewModel2))
        }
        scope?.launch {
            conversationRepository.getMessagesFlow().collect(ConversationCollector(this@ConversationViewModel2))
        }
        scope?.launch {
            // onEach publishes each Typing value at once. flatMapLatest then cancels the previous
            // block's pending delay whenever a new event arrives. The cast holds because
            // TypingFlow forwards only Typing events.
            TypingFlow(conversationRepository.getParticipantsFlow())
                .onEach { typing.emit((it as ConversationEvent.Typing).isTyping) }
                .flatMapLatest { event ->
                    // the typing indicator is switched off unless a newer event arrives within six seconds
                    if ((event as ConversationEvent.Typing).isTyping) {
                        delay(6000)
                        typing.emit(false)
                    }
                    // The returned flow only satisfies flatMapLatest; the work happens in the
                    // block itself, and the bare collect() just keeps the chain running.
                    MutableStateFlow(Unit)
                }
                .collect()
        }
        scope?.launch {
            // Null queries are dropped by filterNotNull and empty strings by QueryFilter before
            // throttling, so only non-empty text reaches QueryCollector.
            QueryFlow(query.filterNotNull())
                .throttle(5000)
                .collect(QueryCollector(this@ConversationViewModel2))
        }
        scope?.launch {
            // Each new message page or typing change rebuilds the whole row list, so items always
            // reflect the latest values of both streams.
            conversationRepository.fetchDraft()
                .combine(typing, ::buildItems)
                .collect(ItemsCollector(this@ConversationViewModel2))
        }
    }

    override fun getMessagesFlow(): Flow<ConversationModel> = conversationRepository.getMessagesFlow()

    override fun getParticipantsFlow(): Flow<ConversationEvent> = conversationRepository.getParticipantsFlow()

    /**
     * Flips the locally known muted state and asks the list repository to store it.
     */
    override suspend fun updateMuted() {
        val newMuted = !conversation.isMuted
        val conversationModel =
            conversationsListRepository.setMuted(conversation.id, newMuted)
        // The value returned by the repository is stored and tracked, not newMuted.
        conversation.muted = conversationModel.isMuted
        messengerAnalytics.trackChatMute(conversationModel.isMuted)
    }

    override suspend fun sendText(contents: List<BaseContentModel>, groupId: Int) {
        messengerAnalytics.trackMessageSent("Text", groupId)
        conversationRepository.sendMessages(contents)
    }

    override suspend fun sendGif(gif: String) {
        messengerAnalytics.trackMessageSent("Gif", 0)
        conversationRepository.deleteMessage(gif)
    }

    override suspend fun sendPhoto(file: File) {
        messengerAnalytics.trackMessageSent("Photo", 0)
        conversationRepository.uploadFile(file)
    }

    override suspend fun sendEmoji(sticker: StickerModel) {
        messengerAnalytics.trackMessageSent("Emoji", 0)
        conversationRepository.updateDraft(sticker.id)
    }

    /**
     * Only emits into query; the throttled pipeline started in refresh does the fetching.
     */
    override suspend fun updateQuery(queryChanged: String) {
        query.emit(queryChanged)
    }

    override fun getDraftFlow(): MutableStateFlow<Boolean> = typing
    override fun getStatusFlow(): MutableStateFlow<ActivityPage<ListItem?>> = items

    override suspend fun loadNextPage() {
        conversationRepository.fetchMessages()
    }

    /**
     * Picks the row type in two steps: first whether the current user wrote the message, then the
     * content type. Emoji content becomes an emoji row only when the sticker repository finds a
     * match; otherwise it falls back to a text row. Any unlisted content type also becomes a text
     * row.
     */
    private fun createMessageItem(message: MessageModel): ListItem {

        // A message counts as the user's own only when its author id equals
        // profileLiveModel.userId.
        if (message.author.id == profileLiveModel.userId) {

            return when (message.content) {
                is BlankContentModel -> OwnBlankMessageItem(message)
                is PhotoContentModel -> OwnPhotoMessageItem(message)
                is EmojiContentModel -> {

                    (message.content as? EmojiContentModel)?.emoji?.let { emoji ->
                        val sticker = stickersRepository.findByEmoji(emoji)
                        if (sticker != null) OwnEmojiMessageItem(message, sticker) else null
                    } ?: OwnTextMessageItem(message)
                }
                is GifContentModel -> OwnGifMessageItem(message)
                else -> OwnTextMessageItem(message)
            }

        } else {

            return when (message.content) {
                is BlankContentModel -> BlankMessageItem(message)
                is PhotoContentModel -> PhotoMessageItem(message)
                is EmojiContentModel -> {

                    (message.content as? EmojiContentModel)?.emoji?.let { emoji ->
                        val sticker = stickersRepository.findByEmoji(emoji)
                        if (sticker != null) EmojiMessageItem(message, sticker) else null
                    } ?: TextMessageItem(message)
                }
                is GifContentModel -> GifMessageItem(message)
                else -> TextMessageItem(message)
            }
        }
    }

    /**
     * Lays out rows in this order: optional loading thumbnail, optional header, then messages with
     * date separators, then an optional typing row. The result always has isHasNext false and
     * copies isLoading from the input page.
     */
    private fun buildItems(
        currentActivityPage: ActivityPage<MessageModel>,
        draft: Boolean
    ): ActivityPage<ListItem?> {

        val patientItems = currentActivityPage.items

        // One extra slot is reserved for the header; the loading, date and typing rows may make
        // the list grow beyond it.
        var listItems = ArrayList<ListItem?>(patientItems.size + 1)

        if (currentActivityPage.isLoading) {
            listItems.add(ThumbnailItem(1f))
        }

        // The header is added only when the page holds fewer than 50 messages. With 49 messages it
        // appears; with 50 it does not.
        if (patientItems.size < 50) {
            listItems.add(ConversationHeaderItem(conversation, profileLiveModel.userId))
        }

        for (i in patientItems.indices) {

            val message = patientItems[i] as MessageModel

            // A date row goes before the first message and before any message whose local day
            // differs from the previous one. For example, messages from Mon, Mon and Tue give
            // Date, msg, msg, Date, msg.
            if (i == 0
                || !(patientItems[i - 1] as MessageModel).content.creationDate.localDate()
                    .isSameDay(message.content.creationDate.localDate())
            ) {

                listItems.add(DateItem(message.content.creationDate))
            }

            listItems.add(createMessageItem(message))
        }

        if (draft) {
            // Requires a participant whose id differs from the current user. If there is none,
            // first throws and no page is emitted.
            val participant = conversation.participants.first { (id) -> id != profileLiveModel.userId }
            listItems.add(TypingItem(participant))
        }

        return ActivityPage(items = listItems, isHasNext = false, isLoading = currentActivityPage.isLoading)
    }

    /**
     * Logs any uncaught exception from coroutines launched in the refresh scope.
     */
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
        }
    }

    private class MarkReadCollector(
        private val viewModel: ConversationViewModel2,
    ) : FlowCollector<ActivityPage<MessageModel>> {
        override suspend fun emit(value: ActivityPage<MessageModel>) {
            // Marks the conversation read only when the page has messages and the current
            // conversation model is still unread. Because ConversationCollector replaces that
            // model, this check reads the newest value.
            if (value.items.isNotEmpty() && !viewModel.conversation.isRead) {
                viewModel.conversationsListRepository.markAsRead(viewModel.conversation.id)
            }
        }
    }

    private class ConversationCollector(
        private val viewModel: ConversationViewModel2,
    ): FlowCollector<ConversationModel> {
        override suspend fun emit(value: ConversationModel) {
            // Keeps the stored conversation current, which buildItems, updateMuted and
            // MarkReadCollector read later.
            viewModel.conversation = value
        }
    }

    /**
     * Passes through only ConversationEvent.Typing values from the participants flow.
     */
    private class TypingFlow(
        private val source: Flow<ConversationEvent>,
    ) : Flow<ConversationEvent> {

        override suspend fun collect(collector: FlowCollector<ConversationEvent>) {
            source.collect(TypingFilter(collector))
        }

        private class TypingFilter(
            private val usecase: FlowCollector<ConversationEvent>,
        ) : FlowCollector<ConversationEvent> {

            override suspend fun emit(value: ConversationEvent) {
                if (value is ConversationEvent.Typing) usecase.emit(value)
            }
        }
    }

    private class QueryFlow(
        private val source: Flow<String>,
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(QueryFilter(collector))
        }

        private class QueryFilter(
            private val usecase: FlowCollector<String>
        ) : FlowCollector<String> {

            override suspend fun emit(value: String) {
                // Empty strings are discarded here so they never trigger a status fetch.
                if (value.length > 0) {
                    usecase.emit(value)
                }
            }
        }
    }

    private class QueryCollector(
        private val viewModel: ConversationViewModel2,
    ): FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The query text itself is not passed on; each value that gets through the throttle
            // only triggers fetchStatus.
            viewModel.conversationRepository.fetchStatus()
        }
    }

    private class ItemsCollector(
        private val viewModel: ConversationViewModel2,
    ) : FlowCollector<ActivityPage<ListItem?>> {
        /**
         * Publishes each rebuilt page to the flow that getStatusFlow exposes.
         */
        override suspend fun emit(value: ActivityPage<ListItem?>) {
            viewModel.items.emit(value)
        }
    }
}
