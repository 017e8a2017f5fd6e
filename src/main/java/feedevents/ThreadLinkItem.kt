package feedevents

/**
 * A post appeared in a thread (a new post or a repost): the post, its thread, and the upload it
 * came from when it was uploaded from this device. Posted on the event bus.
 */
data class ThreadLinkItem(val postId: Long, val threadId: Long, val internalId: String? = null)
