package feedevents

/** A comment of a post was deleted. Posted on the event bus. */
data class CommentDeletedEvent(val postId: Long)
