package feedevents

/** A reaction on a post was added or removed. Posted on the event bus. */
data class PostReactionEvent(val postId: Long)
