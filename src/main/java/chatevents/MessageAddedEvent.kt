package chatevents

/** A message came to the chat chatId (a push said so; messageId is the push's id). Posted on the event bus. */
data class MessageAddedEvent(val messageId: Long, val chatId: Long)
