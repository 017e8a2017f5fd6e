/*
 * Loads and saves the editable settings of one thread, talking to the remote API through
 * InviteProvider and mirroring the results into the local ThreadDao. fetchPreferences caches the
 * server's preferences in a field, and saveThread later compares against that cache to decide
 * whether preferences need sending. saveThread first uploads a newly picked cover, then updates
 * the thread, copies the returned values into the store, and finally writes preferences.
 */
package thread

import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import app.mapping.InviteProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import thread.data.ThreadDao
import java.io.File

class ThreadEditRepository(
    private val threadId: Long,
    private val api: InviteProvider,
    private val threadsStore: ThreadDao
) {

    /**
     * Null until fetchPreferences succeeds; the view model also reads it to detect unsaved
     * preference changes.
     */
    var preferences: ThreadPreferencesModel? = null
        private set

    suspend fun fetchPreferences(): ThreadPreferencesModel =
        api.threads().getPreferences(threadId).also { preferences = it }

    suspend fun saveThread(
        coverPhoto: Any?,
        thread: ThreadModel,
        title: String,
        details: String,
        locked: Boolean,
        followOnly: Boolean,
        newPreferences: ThreadPreferencesModel
    ) = withContext(Dispatchers.IO) {

        // Only a newly picked file is uploaded
        val coverId = coverPhoto.takeIf { it is File }?.let { uploadMedia(it as File) }

        val update = api.threads().updateThread(
            thread.id,
            ThreadCreateUpdateRequestModel(
                title, coverPhoto = coverId, details = details, locked = locked, isFollowOnly = followOnly
            )
        )
        // The store gets the values the server returned, not the ones requested, so local data
        // matches the server.
        threadsStore.updateThreadTitle(threadId, update.title)
        threadsStore.updateThreadDetails(threadId, update.details)
        threadsStore.updateThreadCover(threadId, update.coverPhoto, update.coverThumbnail)

        // Only locking is written locally; a false value leaves the stored lock flag unchanged.
        if (update.locked) {
            threadsStore.lockThread(threadId)
        }

        threadsStore.updateFollowOnly(threadId, update.followOnly)

        // Skipped when they equal the last fetched preferences. If that fetch never succeeded,
        // they are never sent.
        if (preferences != null && preferences != newPreferences) {
            api.threads().updatePreferences(thread.id, newPreferences)
        }
    }

    /**
     * Sends the file as the multipart part "file" typed image/jpeg whatever its real format, and
     * returns the media id used as the cover.
     */
    private suspend fun uploadMedia(file: File) = withContext(Dispatchers.IO) {

        val requestFile = file.asRequestBody("image/jpeg".toMediaType())
        val photo = MultipartBody.Part.createFormData("file", file.name, requestFile)

        return@withContext api.media().upload(photo).id
    }
}
