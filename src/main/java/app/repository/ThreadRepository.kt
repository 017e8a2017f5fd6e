/*
 * Turns thread form values into ThreadApi calls. fetchThread packs the title, details, optional
 * cover photo and two flags into a ThreadCreateUpdateRequestModel and returns whatever saveThread
 * gives back. notifyThread passes one thread's preferences straight to updatePreferences.
 */
package app.repository

import app.mapping.ThreadApi
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel

/** The thread calls ThreadService makes: a new thread, and its notification preferences. */
class ThreadRepository(private val api: ThreadApi) {

    /**
     * locked is sent as isLocked, and a null coverPhotoGuid is passed into the request unchanged.
     */
    suspend fun fetchThread(
        title: String,
        details: String,
        coverPhotoGuid: String?,
        locked: Boolean,
        followOnly: Boolean
    ): ThreadModel = api.saveThread(
        ThreadCreateUpdateRequestModel(
            title = title,
            isLocked = locked,
            followOnly = followOnly,
            coverPhotoGuid = coverPhotoGuid,
            details = details
        )
    )

    /**
     * Returns Unit whatever updatePreferences produces; failures from the API call propagate to
     * the caller.
     */
    suspend fun notifyThread(threadId: Long, preferences: ThreadPreferencesModel) {
        api.updatePreferences(threadId, preferences)
    }
}
