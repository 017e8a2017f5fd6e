/*
 * Uploads one picture for a pending post and records the outcome on that post. createRequest puts
 * the picture path into the input data. The worker also reads two tags: an internalId tag that
 * names the post and a digits-only tag that gives its position in the chain. doWork uploads on the
 * IO dispatcher, then looks up the post by internalId. On success it stores the returned media id
 * on the matching media entry and advances progress; on failure it marks the post FAILED.
 */
package telvirix.hello.service.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.di3.AppContainer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telvirix.hello.core.model.common.UploadedMediaIdModel
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.post.PendingPostModel
import logging.Logger
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import util.FileUtils
import java.io.File

class ImageUploadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * The caller must still add the internalId tag and the digits-only index tag before
         * enqueueing, because the tags.first calls in the constructor throw when either tag is
         * missing.
         */
        fun createRequest(picturePath: String): OneTimeWorkRequest.Builder {
            return OneTimeWorkRequest.Builder(ImageUploadWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString("picture", picturePath)
                        .build()
                )
        }
    }

    private val internalPostId = tags.first { it.startsWith("internalId:") }
    //Index of worker in chain defined by "internalId"
    private val workerIndex = tags.first { TextUtils.isDigitsOnly(it) }.toInt()
    private val pictureFile = File(
        workerParams.inputData.getString(
            "picture"
        ) ?: throw IllegalArgumentException("Argument picture must be passed")
    )

    /**
     * The upload sends the file returned by the image resizer for this path, which need not be the
     * original file.
     */
    private fun resolvePictureFile(): File = AppContainer.get().imageResizer().screenResolution(pictureFile.path)

    override suspend fun doWork(): Result {
        var workerResult: Result = Result.retry()
        var uploadedMediaId: UploadedMediaIdModel? = null
        withContext(Dispatchers.IO) {
            try {
                val file = resolvePictureFile()
                val requestBody = file.asRequestBody(FileUtils.mimeType(file).toMediaType())
                // The part's file name comes from the original picture, even when the body is
                // built from the resolved file.
                val multipartBodyPart = MultipartBody.Part.createFormData("file", pictureFile.name, requestBody)
                uploadedMediaId = AppContainer.get().mediaApi()
                    .uploadMedia(multipartBodyPart)
                workerResult = Result.success()
            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation from being logged and turned into a
                // permanent failure.
                if (e is CancellationException) throw e
                Logger.error(e)
                workerResult = Result.failure()
            }
        }

        val repository = AppContainer.get().pendingPostRepository()
        repository.findPostByInternalId(internalPostId)?.let { targetPost ->
            when (workerResult) {
                is Result.Success -> {
                    // Progress is the share of the chain that this worker's index has reached,
                    // e.g. index 2 of 5 workers gives 2 / 4 * 100 = 50.
                    val progress =
                        ((workerIndex.toFloat() / (targetPost.totalWorkers - 1)) * 100).toInt()
                    val succeedWorkersCount = targetPost.succeedWorkersCount + 1
                    val updatedMedia = targetPost.media.map {
                        // An entry matches when either its resultFilePath or its filePath equals
                        // the input path, so every matching entry receives the same returned id.
                        if (it is PendingModel.Media && (it.resultFilePath == pictureFile.path || it.filePath == pictureFile.path)) {
                            it.copy(guid = uploadedMediaId?.id)
                        } else {
                            it
                        }
                    }
                    repository.updatePost(
                        targetPost.copy(
                            progress = progress,
                            succeedWorkersCount = succeedWorkersCount,
                            media = updatedMedia
                        )
                    )
                }
                is Result.Failure -> {
                    repository.updatePost(
                        targetPost.copy(
                            state = PendingPostModel.State.FAILED
                        )
                    )
                }
            }
        }

        return workerResult
    }
}
