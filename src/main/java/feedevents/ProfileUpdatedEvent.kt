package feedevents

/** A profile was edited. Posted on the event bus. */
data class ProfileUpdatedEvent(val userId: Long)
