package chatevents

/** Sent on the EventBus when a push says a message arrived in a conversation. */
data class MessageAddedEvent(val messageId: Long, val chatId: Long)
