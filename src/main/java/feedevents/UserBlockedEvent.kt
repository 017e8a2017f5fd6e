package feedevents

/** A person was blocked. Posted on the event bus. */
data class UserBlockedEvent(val userId: Long)
