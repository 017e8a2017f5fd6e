package feedevents

/** A post still uploading was taken out of the pending-post store (published or cancelled). Posted on the event bus. */
data class PendingPostRemovedEvent(val internalId: String?)
