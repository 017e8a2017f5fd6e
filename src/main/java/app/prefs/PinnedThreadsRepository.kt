package app.prefs

/** Pinning a thread to the top of the thread strip, and taking it off (app.thread2.ThreadRepository). */
interface PinnedThreadsRepository {
    suspend fun pin(id: Long)

    suspend fun unpin(id: Long)
}
