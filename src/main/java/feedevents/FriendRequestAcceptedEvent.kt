package feedevents

/** A friend request from a person was accepted. Posted on the event bus. */
data class FriendRequestAcceptedEvent(val userId: Long)
