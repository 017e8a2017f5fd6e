/*
 * Fetches a thread for ReplyState. It first uploads an optional JPEG on the IO dispatcher and
 * passes the returned upload id to the repository's fetch. It then sends the preferences to the
 * repository when any of four notification flags is off.
 */
package app.search

import app.mapping.InviteProvider
import app.repository.ThreadRepository
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ThreadService constructor(private val repository: ThreadRepository, private val api: InviteProvider) :
    ReplyState {

    override suspend fun fetchThreadAndNotify(
        bookmark: String,
        sortType: String,
        jpegPath: String?,
        cubic: Boolean,
        full: Boolean,
        preferences: ThreadPreferencesModel
    ): ThreadModel {
        // A null path skips the upload, so fetchThread receives null as the image.
        val currentImageUrl = jpegPath?.let {
            withContext(Dispatchers.IO) {
                uploadImage(File(it))
            }
        }
        val threadModel = repository.fetchThread(bookmark, sortType, currentImageUrl, cubic, full)

        val notify = preferences.mention && preferences.commentsOnMyPost
                && preferences.reactToMyPost && preferences.newPosts
        // For example, mention false with the other three true makes notify false, so notifyThread
        // runs.
        if (!notify) {
            repository.notifyThread(threadModel.id, preferences)
        }
        return threadModel
    }

    private suspend fun uploadImage(file: File): String = withContext(Dispatchers.IO) {
        val upload = api.service().upload(
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                file.asRequestBody("image/jpeg".toMediaType())
            )
        )
        // This id is the value passed to fetchThread as the image.
        upload.id
    }

}
