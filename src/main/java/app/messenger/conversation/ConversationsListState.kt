package app.messenger.conversation

import app.conversation.list.ConversationListItem

/** The chat list screen: loading, then the conversations. */
sealed class ConversationsListState {
    object Loading : ConversationsListState()

    data class Loaded(val conversations: List<ConversationListItem>) : ConversationsListState()
}
