package presence

/** Someone in a conversation came online or went offline: the conversation to refresh. Posted on the event bus. */
data class PresenceEvent(val conversationId: Long)
