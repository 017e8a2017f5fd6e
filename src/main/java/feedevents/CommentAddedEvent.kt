package feedevents

/** A comment was added to a post. Posted on the event bus. */
data class CommentAddedEvent(val postId: Long)
