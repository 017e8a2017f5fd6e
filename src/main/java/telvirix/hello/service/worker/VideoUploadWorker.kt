/*
 * Uploads one video file to the upload service in 5 MB chunks as a WorkManager coroutine job, then
 * records the result on a pending post. The file is read into one reused buffer. The first chunk,
 * or any chunk whose append returns null, goes through startUpload, and the media id it returns is
 * the one later chunks append to. After each chunk the post's progress is recomputed from this
 * worker's index and the post's count of succeeded workers. On success the matching media entry
 * gets the media id, and on any exception other than cancellation the post is marked FAILED.
 */
package telvirix.hello.service.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.di3.AppContainer
import telvirix.hello.core.model.common.UploadedMediaIdModel
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.post.PendingPostModel
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import util.getMimeType
import kotlin.math.ceil

class VideoUploadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * The request needs a tag containing "internalId:" and a digits-only tag, or construction
     * throws; the whole tag, prefix included, is the lookup key for the post.
     */
    private val internalPostId = tags.first { it.contains("internalId:") }
    private val workerIndex = tags.first { TextUtils.isDigitsOnly(it) }.toInt()
    /**
     * Supplied by buildRequest under the "video" key.
     */
    private val videoFile = File(workerParams.inputData.getString("video") ?: throw IllegalArgumentException("Argument video must be passed"))
    private val uploadService = AppContainer.appComponent.uploadService
    private val pendingPostRepository = AppContainer.appComponent.pendingPostStore

    override suspend fun doWork(): Result {
        var workerResult = Result.retry()
        var mediaId: UploadedMediaIdModel? = null
        withContext(Dispatchers.IO) {
            try {
                Logger.debug(videoFile.path)

                // For example, a 12 MB file gives 12 / 5 = 2.4, rounded up to 3 chunks; an empty
                // file gives 0, so no chunk is sent and the worker still succeeds without a media
                // id.
                val chunksCount = ceil(videoFile.length() / (CHUNK_LIMIT * 1024 * 1024f)).toInt()
                FileInputStream(videoFile).use { fileStream ->
                    val chunkBuffer = ByteArray(CHUNK_LIMIT * 1024 * 1024)
                    var bytesRead: Int
                    var part = 1
                    updateProgress(0, chunksCount)
                    while (fileStream.read(chunkBuffer).also { bytesRead = it } != -1) {
                        // Only the first bytesRead bytes are sent, because the buffer is reused
                        // and the last chunk is usually shorter.
                        val chunkRequestBody = chunkBuffer.toRequestBody(videoFile.getMimeType().toMediaType(), 0, bytesRead)
                        val chunkPart = MultipartBody.Part.createFormData("file", videoFile.name, chunkRequestBody)

                        // Without a media id yet, or when appending fails, the chunk (re)starts the upload
                        if (mediaId?.let { uploadService.uploadChunk(bytesRead, part, chunksCount, it.id, chunkPart) } == null) {
                            // The returned id replaces any earlier one and is what the following
                            // chunks append to.
                            mediaId = uploadService.startUpload(bytesRead, part, chunksCount, chunkPart)
                        }
                        updateProgress(part, chunksCount)
                        part++
                    }
                }

                workerResult = Result.success()
            } catch (e: Exception) {
                // Cancellation is rethrown so the stopped job ends without the post being marked
                // FAILED.
                if (e is CancellationException) throw e
                Logger.error(e)
                workerResult = Result.failure()
            }
        }

        val pendingPostModel = pendingPostRepository.findPostByInternalId(internalPostId)
        pendingPostModel?.let {
            when (workerResult) {
                is Result.Success -> {
                    // For example, workerIndex 2 of totalWorkers 5 gives 2 / 4 * 100 = 50.
                    val progress = (workerIndex.toFloat() / (it.totalWorkers - 1) * 100).toInt()
                    val succeededWorkersCount = it.succeedWorkersCount + 1
                    val updatedMedia = it.media.map { media ->
                        if (media is PendingModel.Media && (media.resultFilePath == videoFile.path || media.filePath == videoFile.path)) {
                            media.copy(guid = mediaId?.id)
                        } else {
                            media
                        }
                    }
                    pendingPostRepository.updatePost(it.copy(progress = progress, succeedWorkersCount = succeededWorkersCount, media = updatedMedia))
                }
                is Result.Failure -> pendingPostRepository.updatePost(it.copy(state = PendingPostModel.State.FAILED))
                else -> {}
            }
        }
        return workerResult
    }

    private fun updateProgress(currentChunk: Int, allChunksCount: Int) {
        val pendingPostModel = pendingPostRepository.findPostByInternalId(internalPostId)
        pendingPostModel?.let {
            // Example: with 5 workers, 1 succeeded, workerIndex 2 and chunk 1 of 4, this is 25,
            // the per-file span is 50 - 25 = 25, the current file adds 25 * 1 / 4 = 6.25, and the
            // stored progress is 31.
            val progressFromOtherWorkers = (it.succeedWorkersCount.toFloat() / (it.totalWorkers - 1) * 100f)
            val progressPerFileProgress = (workerIndex.toFloat() / (it.totalWorkers - 1) * 100f - progressFromOtherWorkers)
            val progressFromCurrentFile = progressPerFileProgress * currentChunk / allChunksCount
            val progress = progressFromOtherWorkers + progressFromCurrentFile
            pendingPostRepository.updatePost(it.copy(progress = progress.toInt()))
        }
    }

    companion object Factory {

        // Chunk size in megabytes
        private const val CHUNK_LIMIT = 5

        /**
         * Only the video path is set here; the caller must add the internal-id tag and the numeric
         * index tag that the worker's fields read.
         */
        fun buildRequest(videoPath: String): OneTimeWorkRequest.Builder {
            return OneTimeWorkRequest.Builder(VideoUploadWorker::class.java)
                .setInputData(Data.Builder().putString("video", videoPath).build())
        }
    }
}
