package feedevents

/** A person was removed from the friends. Posted on the event bus. */
data class FriendRemovedEvent(val userId: Long)
