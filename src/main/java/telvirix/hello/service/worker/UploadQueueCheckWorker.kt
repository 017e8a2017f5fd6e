/*
 * Holds an upload step until its post is the oldest unfinished pending post in its thread, so
 * posts in one thread go through in creation order. Every second it reloads all pending posts,
 * sorts them by createdAt, and picks the first in the same thread that is not CANCELLED, SUCCEED
 * or FAILED. When that post is this one, it counts the worker as succeeded, sets progress from the
 * worker index and returns success. If this post has been removed, cancelled or failed, it returns
 * failure instead. The loop runs on the IO dispatcher and reads the shared pending-post store that
 * other workers update.
 */
package telvirix.hello.service.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.di3.AppContainer
import telvirix.hello.core.model.post.PendingPostModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UploadQueueCheckWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    private val internalPostId =
        tags.first { it.contains("internalId:") }
    /**
     * The first digits-only tag gives this worker's position in the chain, used below for
     * progress.
     */
    private val workerIndex =
        tags.first { TextUtils.isDigitsOnly(it) }.toInt()

    override suspend fun doWork(): Result {

        //initialize with non-default value
        var taskResult: Result = Result.retry()

        val pendingPostStore = AppContainer.get().pendingPostStore()
        val pendingPosts =
            pendingPostStore.findPostByInternalId(
                internalPostId
            )

        // A missing record fails the work at once.
        pendingPosts ?: return Result.failure()

        val threadId = pendingPosts.threadId

        withContext(Dispatchers.IO) {
            loop@do {
                // taskResult starts as retry, so the first pass enters this branch; each exit
                // assigns success or failure before breaking.
                when(taskResult) {
                    is Result.Retry -> {
                        // A fresh read on each pass picks up state changes made by other workers.
                        val timeSortedPendingPosts = pendingPostStore.getPendingPosts()
                            .sortedBy { it.createdAt }

                        // Despite its name, this holds one post or null: the oldest unfinished
                        // post in the thread.
                        val notTerminatedTimeSortedPendingPosts =
                            timeSortedPendingPosts.filter { it.threadId == threadId &&
                                    it.state !in listOf(
                                PendingPostModel.State.CANCELLED,
                                PendingPostModel.State.SUCCEED,
                                PendingPostModel.State.FAILED
                                    )
                            }.firstOrNull()

                        // A null result, meaning no such post, also counts as not yet this post's
                        // turn, unless this post itself was cancelled, failed or removed.
                        if(notTerminatedTimeSortedPendingPosts?.internalId != internalPostId) {
                            val ownPost = pendingPostStore.findPostByInternalId(internalPostId)
                            if (ownPost == null || ownPost.state in listOf(
                                    PendingPostModel.State.CANCELLED,
                                    PendingPostModel.State.FAILED
                                )
                            ) {
                                taskResult = Result.failure()
                                break@loop
                            }
                            // The wait is 1000 ms; continue jumps to the while(true) check and
                            // starts another pass.
                            delay(1000)
                            continue@loop
                        } else {
                            taskResult = Result.success()
                            pendingPostStore.findPostByInternalId(
                                internalPostId
                            )?.let {
                                // The index is converted to Float first, so the division keeps its
                                // fraction. For example, index 2 with 5 total workers gives 2 / 4
                                // * 100 = 50.
                                val workerProgress: Float = workerIndex.toFloat() / (it.totalWorkers - 1) * 100
                                pendingPostStore.updatePost(
                                    it.copy(
                                        succeedWorkersCount = it.succeedWorkersCount + 1,
                                        progress = workerProgress.toInt()
                                    )
                                )
                            }
                            break@loop
                        }
                    }
                    else -> break@loop
                }
            } while (true)
        }

        return taskResult
    }

    companion object {
        /**
         * The caller must add an "internalId:" tag and a digits-only tag before building, or the
         * worker cannot be created.
         */
        fun createRequest() =
            OneTimeWorkRequestBuilder<UploadQueueCheckWorker>()

        /** The request builder under the name PostUploadChainBuilder calls. */
        fun getInstance() = createRequest()
    }
}
