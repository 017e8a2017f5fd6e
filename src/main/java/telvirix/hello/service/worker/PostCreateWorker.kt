/*
 * Sends the final create-post request for a pending post once its media entries carry upload ids,
 * and records the result on that post. Like the image worker, it finds the post through an
 * internalId tag and reads an index tag; the thread id comes from the input data. doWork turns
 * each pending media entry into a create model and calls postApi().createPost on the IO
 * dispatcher. Afterwards it either stores the returned post id with progress 100 or marks the post
 * FAILED.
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
import telvirix.hello.core.model.post.CreateModel
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.post.PostCreateResponseModel
import logging.Logger

class PostCreateWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        fun createRequest(threadId: Long): OneTimeWorkRequest.Builder {
            val requestBuilder =
                OneTimeWorkRequest.Builder(PostCreateWorker::class.java)
                    .setInputData(Data.Builder().putLong("thread_id", threadId).build())
            return requestBuilder
        }
    }

    private val internalPostId = tags.first { it.startsWith("internalId:") }
    private val workerIndex = tags.first { TextUtils.isDigitsOnly(it) }.toInt()
    /**
     * Each lazy property does its own repository lookup on first use, which happens while the
     * createPost arguments are built. If the post is missing, these give null captions,
     * non-public, and FOREVER.
     */
    private val captionChunks by lazy { AppContainer.get().pendingPostRepository().findPostByInternalId(internalPostId)?.captionChunks }
    private val isPublic by lazy { AppContainer.get().pendingPostRepository().findPostByInternalId(internalPostId)?.isPublic ?: false }
    private val lifespan by lazy { AppContainer.get().pendingPostRepository().findPostByInternalId(internalPostId)?.lifespan ?: PendingPostModel.Lifespan.FOREVER }
    /**
     * Falls back to -1 when the request carries no thread_id.
     */
    private val threadId = workerParams.inputData.getLong("thread_id", -1)

    override suspend fun doWork(): Result {
        var workerResult: Result = Result.retry()
        var createPostResult: PostCreateResponseModel? = null
        withContext(Dispatchers.IO) {
            try {
                val targetPost = AppContainer.get().pendingPostRepository().findPostByInternalId(internalPostId)
                if (targetPost == null) {
                    workerResult = Result.failure()
                    return@withContext
                }

                val media = targetPost.media
                if (media == null) {
                    workerResult = Result.failure()
                    return@withContext
                }

                // Every Media entry must already hold a guid, which the image upload worker writes
                // on success. A missing guid throws, and the catch below turns that into a
                // failure. Url entries are always sent with type GIF.
                val createModelMedia = media.map { mediaChunk ->
                    val model = when (mediaChunk) {
                        is PendingModel.Media -> CreateModel.Media(guid = mediaChunk.guid ?: throw IllegalArgumentException("Cannot find guid"), type = mediaChunk.type)
                        is PendingModel.Url -> CreateModel.Url(url = mediaChunk.url, type = MediaType.GIF)
                    }
                    model
                }

                createPostResult = AppContainer.get().postApi().createPost(
                    captionChunks.orEmpty(),
                    threadId,
                    createModelMedia,
                    isPublic = isPublic,
                    lifespan = lifespan
                )
                workerResult = Result.success()
            } catch (e: Exception) {
                // Cancellation is rethrown so the worker stops instead of recording the post as
                // FAILED.
                if (e is CancellationException) throw e
                Logger.error(e)
                workerResult = Result.failure()
            }
        }

        // The post is read again after the request, so the update is built from the copy the
        // repository returns now, not from the one read before the request.
        val repository = AppContainer.get().pendingPostRepository()
        repository.findPostByInternalId(internalPostId)?.let { targetPost ->
            when (workerResult) {
                is Result.Success -> {
                    val succeedWorkersCount = targetPost.succeedWorkersCount + 1
                    // A response without an id is stored as -1.
                    val postId = createPostResult?.id ?: -1L
                    repository.updatePost(targetPost.copy(
                        postId = postId,
                        succeedWorkersCount = succeedWorkersCount,
                        progress = 100
                    ))
                }
                is Result.Failure -> {
                    repository.updatePost(targetPost.copy(
                        state = PendingPostModel.State.FAILED,
                    ))
                }
            }
        }

        return workerResult
    }
}
