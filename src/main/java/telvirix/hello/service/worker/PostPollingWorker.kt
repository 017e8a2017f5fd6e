/*
 * Polls the server status of an uploaded post until it leaves PROCESSING, then turns the final
 * status into a WorkManager result and updates the pending-post record to match. The record is
 * found through the worker's "internalId:" tag and must already carry a realPostId. While the
 * server reports PROCESSING, the record is marked REMOTE_PROCESSING and the loop waits for the
 * reported eta. An exception with no Wi-Fi or cellular transport leads to a one-second wait and
 * another poll; with either transport present, it ends the polling as ERROR. On success the media
 * files are deleted, the record is marked SUCCEED, the thread is pinned if needed and a
 * ThreadLinkItem is posted on the EventBus; on failure the record is marked FAILED.
 */
package telvirix.hello.service.worker

import android.content.Context
import android.net.NetworkCapabilities
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.di3.AppContainer
import events.EventBus
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.post.PostStatus
import telvirix.hello.core.model.post.PostStatusModel
import items.ThreadLinkItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import pendingposts.PendingPostManager

class PostPollingWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * The whole tag, prefix included, is the store key; tags.first throws while the worker is
     * built if no tag contains "internalId:".
     */
    private val internalPostId =
        tags.first { it.contains("internalId:") }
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

        // A missing record ends the work as failure without changing any stored state.
        pendingPosts ?: return Result.failure()

        // A post without a server-side id cannot be polled, so it fails at once.
        val realPostId = pendingPosts.realPostId ?: return Result.failure()
        val threadId = pendingPosts.threadId

        withContext(Dispatchers.IO) {
            var status: PostStatusModel? = null


            loop@do {
                try {

                    // Each pass queries the server again; nothing is cached between passes.
                    val postStatus = AppContainer.get().postApi().getPostStatus(realPostId)

                    when(postStatus.status) {
                        PostStatus.PROCESSING -> {
                            // The record is read again on each pass, so this update sees changes
                            // made elsewhere, including the FAILED mark left by an earlier
                            // exception.
                            val pendingPosts = pendingPostStore.findPostByInternalId(
                                internalPostId
                            )
                            if(pendingPosts != null) {
                                pendingPostStore.updatePost(
                                    pendingPosts.copy(
                                        state = PendingPostModel.State.REMOTE_PROCESSING
                                    ))
                            }
                            // If the eta is zero, the next query follows at once.
                            delay(postStatus.eta)
                        }
                        else -> {status = postStatus; break@loop}
                    }

                }catch (e: Exception) {
                    // Rethrowing lets a stopped or cancelled worker end, instead of being turned
                    // into FAILED or a retry loop.
                    if (e is CancellationException) throw e
                    // Any other exception marks the record FAILED, even if polling goes on. A
                    // later PROCESSING reply sets it back to REMOTE_PROCESSING.
                    val pendingPosts = pendingPostStore.findPostByInternalId(
                        internalPostId
                    )
                    if(pendingPosts != null)
                        pendingPostStore.updatePost(
                            pendingPosts.copy(
                                state = PendingPostModel.State.FAILED
                            ))

                    val networkMonitor = AppContainer.get().networkMonitor()
                    when {
                        // With a usable transport the exception counts as a real error. Without
                        // one, the worker keeps waiting for connectivity for as long as none
                        // appears.
                        networkMonitor.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkMonitor.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) -> {
                            Logger.error(e)
                            status = PostStatusModel(0, PostStatus.ERROR)
                            break@loop
                        }
                        else -> {
                            Logger.info("No Internet connection: $e")
                            delay(1000)
                        }
                    }
                }
            } while (true)

            // The loop exits only after setting status. OK maps to success and ERROR to failure.
            taskResult = when (status!!.status) {
                PostStatus.PROCESSING -> Result.retry()
                PostStatus.OK -> Result.success()
                PostStatus.ERROR -> Result.failure()
            }

            if(taskResult is Result.Success) {
                // Media files are removed only when the post succeeds, before its record is
                // updated.
                PendingPostManager.deleteMediaFiles(internalPostId)
            }
        }

        // The record is read after polling because it may have changed or been removed meanwhile;
        // if it was removed, the result is returned with no further updates.
        val pendingPost = pendingPostStore.findPostByInternalId(
            internalPostId
        )

        if(pendingPost == null) {
            return taskResult
        }
        if(taskResult is Result.Success) {
            pendingPostStore.updatePost(
                pendingPost!!.copy(
                    succeedWorkersCount = pendingPost.succeedWorkersCount + 1,
                    progress = 100,
                    state = PendingPostModel.State.SUCCEED
                )
            )

            // A pinning error is only logged, so the work still succeeds.
            try {
                //pin the thread if it is not pinned yet
                val threadRepository = AppContainer.get().threadRepository()
                if (!threadRepository.isPinned(threadId)) {
                    threadRepository.pinThread2(threadId)
                }
            }catch (e: Exception) {
                Logger.error(e)
            }
            EventBus.post(
                AppContainer.get().databaseApi(),
                ThreadLinkItem(realPostId, threadId, pendingPost.internalId)
            )

        } else if(taskResult is Result.Failure) {
            //ignore and fail anyway
            pendingPostStore.updatePost(
                pendingPost.copy(
                    state = PendingPostModel.State.FAILED
                )
            )
        }

        return taskResult
    }

    companion object {
        /**
         * The caller must add an "internalId:" tag and a digits-only tag before building, or the
         * worker cannot be created.
         */
        fun createRequest() =
            OneTimeWorkRequestBuilder<PostPollingWorker>()

        /** The request builder under the name PostUploadChainBuilder calls. */
        fun getInstance() = createRequest()
    }
}
