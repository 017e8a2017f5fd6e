package feedevents

/** A post was hidden by the user. Posted on the event bus. */
data class PostHiddenEvent(val postId: Long)
