package feedevents

/** A post was edited. Posted on the event bus. */
data class PostEditedEvent(val postId: Long)
