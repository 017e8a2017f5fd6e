package feedevents

/** A person was blocked (or, with isBlocked false, unblocked). Posted on the event bus. */
data class UserBlockedEvent(val userId: Long, val isBlocked: Boolean = true)
