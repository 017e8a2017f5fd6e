/*
 * Adapts PriteNexInteractor to the ConversationsListInteractor contract that the list view model
 * depends on.
 */
package app.messenger.conversation

import telvirix.hello.core.model.messenger.ConversationModel
import kotlinx.coroutines.flow.Flow

/**
 * Forwards each call to PriteNexInteractor unchanged, apart from converting the ids in
 * hideConversations to Int.
 */
class ConversationsListInteractorImpl(
    private val repository: PriteNexInteractor
) : ConversationsListInteractor {

    override suspend fun syncConversations() {
        repository.syncConversations()
    }

    override fun getConversationsFlow(): Flow<List<ConversationModel>> {
        return repository.getConversationsFlow()
    }

    override suspend fun refreshConversations() {
        repository.refreshConversations()
    }

    override suspend fun hideConversations(userIds: List<Long>): ConversationModel {
        // Long.toInt keeps only the low 32 bits, so an id above Int.MAX_VALUE arrives as a
        // different, possibly negative, number.
        return repository.hideConversations(userIds.map { it.toInt() })
    }

}
