package app.messenger.conversation

import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.user.UserModel

/** The user's conversations, paged from the server and kept up to date by live events. */
interface ConversationListContract {
    suspend fun loadNextPage()

    fun observeUpdates()

    fun observeConversations(): Flow<List<ConversationModel>>

    /** The conversations under the name the conversation screen uses. */
    fun conversations(): Flow<List<ConversationModel>> = observeConversations()

    suspend fun refresh()

    suspend fun createConversation(users: List<UserModel>): ConversationModel

    suspend fun updateLastMessage(model: MessageModel)

    suspend fun setMuted(conversationId: Long, muted: Boolean): ConversationModel

    suspend fun markAsRead(conversationId: Long)
}
