package feedevents

/** A post was created. Posted on the event bus. */
data class PostCreatedEvent(val postId: Long)
