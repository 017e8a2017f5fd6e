/*
 * Runs one video-processing job under WorkManager and records its outcome on a pending post.
 * createRequest packs the source, optional overlay and result paths into input data, which the
 * worker reads back when constructed, along with an internal-id tag and a numeric index tag.
 * doWork turns the processor's state flow into a Result, then updates the matching post in the
 * pending-post store.
 */
package telvirix.hello.service.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.di3.AppContainer
import telvirix.hello.core.model.post.PendingPostModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import videoprocessing.VideoProcessState
import videoprocessing.VideoProcessor
import java.io.File

class VideoProcessWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Keeps the whole tag, prefix included, as the store lookup key; construction throws
     * NoSuchElementException if no tag matches.
     */
    private val internalPostId: String =
        tags.first { it.startsWith("internalId:") }
    // The numeric tag holds this worker's position among the post's workers
    private val postIndex: Int = tags.first { TextUtils.isDigitsOnly(it) }.toInt()
    /**
     * A missing source or result path fails construction with IllegalArgumentException; only the
     * overlay may be absent.
     */
    private val sourceFile = File(
        inputData.getString(KEY_ARG_SOURCE_FILE)
            ?: throw IllegalArgumentException("Argument $KEY_ARG_SOURCE_FILE must be passed")
    )
    private val overlayFile: File? =
        inputData.getString(KEY_ARG_OVERLAY_FILE)?.run { File(this)}
    private val resultFile = File(
        inputData.getString(KEY_ARG_RESULT_FILE)
            ?: throw IllegalArgumentException("Argument $KEY_ARG_RESULT_FILE must be passed")
    )

    override suspend fun doWork(): Result = coroutineScope {
        // Stays retry if the flow ends with no Failed or final state; retry matches neither branch
        // below, so the post is left unchanged.
        var result: Result = Result.retry()
        withContext(Dispatchers.IO) {
            try {
                VideoProcessor.process(
                    context = context,
                    sourceFile = sourceFile,
                    overlayFile = overlayFile,
                    destFile = resultFile
                )
                    .collect {
                        // Each non-progress state overwrites result, so the last one emitted
                        // decides; progress goes to WorkManager under the key Progress.
                        when (it) {
                            is VideoProcessState.Failed -> result = Result.failure()
                            is VideoProcessState.Progress -> setProgress(
                                Data.Builder().putDouble("Progress", it.progress)
                                    .build()
                            )
                            else -> result = Result.success()
                        }
                    }
            } catch (e: Exception) {
                // Cancellation is rethrown so WorkManager can stop the job; catching it would mark
                // the post FAILED.
                if (e is CancellationException) throw e
                result = Result.failure()
            }
        }
        val pendingPostStore = AppContainer.getAppComponent().getPendingPostStore()
        val postModel = pendingPostStore.findPostByInternalId(internalPostId)
        if (postModel != null) {
            when (result) {
                is Result.Success -> {
                    // Scales this worker's index over the last index: with 3 workers, index 1
                    // gives 1/2*100 = 50 and index 2 gives 100.
                    val currentProgress = postIndex.toFloat() / (postModel.totalWorkers - 1) * 100
                    pendingPostStore.updatePost(
                        postModel.copy(
                            succeedWorkersCount = postModel.succeedWorkersCount + 1,
                            progress = currentProgress.toInt()
                        )
                    )
                }
                is Result.Failure -> pendingPostStore.updatePost(
                    postModel.copy(state = PendingPostModel.State.FAILED)
                )
            }
        }
        return@coroutineScope result
    }

    companion object {
        private const val KEY_ARG_SOURCE_FILE = "source_file"
        private const val KEY_ARG_OVERLAY_FILE = "overlay_file"
        private const val KEY_ARG_RESULT_FILE = "result_file"
        fun createRequest(
            sourcePath: String,
            overlayPath: String?,
            resultPath: String
        ): OneTimeWorkRequest.Builder {
            val data = Data.Builder()
                .putString(KEY_ARG_SOURCE_FILE, sourcePath)
                .putString(KEY_ARG_OVERLAY_FILE, overlayPath)
                .putString(KEY_ARG_RESULT_FILE, resultPath)
                .build()
            // Returns the builder so callers can add the tags the worker reads before building and
            // enqueueing it.
            return OneTimeWorkRequest.Builder(VideoProcessWorker::class.java)
                .setInputData(data)
        }
    }
}
