package thread.provider

import app.di3.AppContainer
import app.mapping.InviteProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import thread.data.ThreadDao
import java.io.File

/** Where the thread create screen gets its repository (from the app graph, on first use). */
class ThreadRepositoryProvider private constructor() {

    /** Made from the app graph of the time (the screen's view model takes it once). */
    fun getRepository(): ThreadCreateRepository =
        ThreadCreateRepository(AppContainer.getAppComponent().getInviteProvider(), AppContainer.getDatabaseApi().threadDao())

    companion object {
        private val instanceOnce by lazy { ThreadRepositoryProvider() }

        @JvmStatic
        fun getInstance(): ThreadRepositoryProvider = instanceOnce
    }
}

/** Creates a thread: its cover uploaded first, then the thread, its notification preferences, the local copy. */
class ThreadCreateRepository(private val api: InviteProvider, private val threadsStore: ThreadDao) {

    /**
     * [anonymous] is the create screen's privacy toggle (a private, locked thread) and [posting] its
     * second toggle (followers only), as the edit screen sends them for an existing thread.
     */
    suspend fun createThread(
        title: String,
        body: String,
        filePath: String?,
        anonymous: Boolean,
        posting: Boolean,
        preferences: ThreadPreferencesModel,
    ): ThreadModel = withContext(Dispatchers.IO) {
        val coverId = filePath?.let { uploadCover(File(it)) }
        val thread = api.threads().saveThread(
            ThreadCreateUpdateRequestModel(
                title = title,
                isLocked = anonymous,
                followOnly = posting,
                coverPhotoGuid = coverId,
                details = body,
            )
        )
        api.threads().updatePreferences(thread.id, preferences)
        threadsStore.insertThread(thread)
        thread
    }

    private suspend fun uploadCover(file: File): String {
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        return api.media().upload(part).id
    }
}
