package app.messenger.conversation

import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.messenger.ConversationModel

/** The chat list's data: the conversations, paging and refresh, and starting a chat with friends. */
interface ConversationsListInteractor {
    suspend fun syncConversations()

    fun getConversationsFlow(): Flow<List<ConversationModel>>

    suspend fun refreshConversations()

    suspend fun hideConversations(userIds: List<Long>): ConversationModel
}
