package feedevents

/** A friend request was sent to a person. Posted on the event bus. */
data class FriendRequestSentEvent(val userId: Long)
