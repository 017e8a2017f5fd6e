package feedevents

/** A comment of a post was deleted (guid: the comment, when known). Posted on the event bus. */
data class CommentDeletedEvent(val postId: Long, val guid: String? = null)
