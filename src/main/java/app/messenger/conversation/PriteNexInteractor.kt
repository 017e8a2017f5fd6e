package app.messenger.conversation

import app.mapping.MessengerApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import telvirix.hello.core.model.messenger.ConversationModel

/**
 * The user's conversations for the chat list (the conversation list store), and a new chat with
 * the friends picked by id.
 */
class PriteNexInteractor(
    private val conversations: ConversationListContract,
    private val messengerApi: MessengerApi,
) {
    /** The next page of conversations. */
    suspend fun syncConversations() = conversations.loadNextPage()

    /** The conversations, kept up to date by live events from the first collection on. */
    fun getConversationsFlow(): Flow<List<ConversationModel>> =
        conversations.observeConversations().onStart { conversations.observeUpdates() }

    suspend fun refreshConversations() = conversations.refresh()

    suspend fun hideConversations(userIds: List<Int>): ConversationModel =
        messengerApi.createConversationWith(userIds.map { it.toLong() })
}
