package app.update

/**
 * A person was added to a thread; [threadId] carries the added person's id (the people search
 * marks that row as sent).
 */
data class ThreadUpdatedEvent(val threadId: Long)
