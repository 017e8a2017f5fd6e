package app.search

import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel

/**
 * Creates a thread (ThreadService): the cover at [coverPath] uploaded first when there is one, then the
 * thread, then its notification preferences.
 */
interface ReplyState {
    suspend fun fetchThreadAndNotify(
        title: String,
        details: String,
        coverPath: String?,
        locked: Boolean,
        followOnly: Boolean,
        preferences: ThreadPreferencesModel
    ): ThreadModel
}
