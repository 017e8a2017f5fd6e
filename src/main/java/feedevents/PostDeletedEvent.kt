package feedevents

/** A post was deleted. Posted on the event bus. */
data class PostDeletedEvent(val postId: Long)
