package feedevents

/** A vote was cast in a poll of a post. Posted on the event bus. */
data class PollVotedEvent(val postId: Long)
