package feedevents

/** A post was reported. Posted on the event bus. */
data class PostReportedEvent(val postId: Long)
