/*
 * Coordinates pending post uploads between WorkManager jobs, tagged with each post's internalId,
 * and rows of the pending-post DAO reached through AppContainer. Cancelling stops tagged work and
 * marks rows CANCELLED, while cancelAll drops all work and deletes every row. Retrying cancels old
 * work, marks the row RUNNING and enqueues a new chain from PostUploadChainBuilder; guid-based
 * calls apply the same step to each post sharing that guid.
 */
package pendingposts

import android.content.Context
import app.di3.AppContainer
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.service.worker.PostUploadChainBuilder
import logging.Logger
import java.io.File
import androidx.work.WorkManager

object PendingPostManager {
    /** The object under the name the notification handler uses. */
    val instance: PendingPostManager get() = this

    /**
     * If no row has this internalId, the work is still cancelled but no row is updated and no
     * files are deleted.
     */
    fun cancelByTag(
        context: Context,
        tag: String
    ) {
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)

        AppContainer.getAppComponent().pendingPostDao().findByInternalId(tag)?.copy(
            state = PendingPostModel.State.CANCELLED
        )?.let {
            AppContainer.getAppComponent().pendingPostDao().update(it)
            // Runs after the update; deleteMediaFiles looks the row up again by the same id.
            deleteMediaFiles(tag)
        }
    }

    /**
     * Unlike cancelByTag, this leaves the posts' media files on disk.
     */
    fun cancelByGuid(
        context: Context,
        guid: String
    ) {
        val postList = AppContainer.getAppComponent().pendingPostDao().findByGuid(guid)
        val workManager = WorkManager.getInstance(context)
        for (post in postList) {
            workManager.cancelAllWorkByTag(post.internalId)
            AppContainer.getAppComponent().pendingPostDao()
                .update(post.copy(state = PendingPostModel.State.CANCELLED))
        }
    }

    fun cancelAll(context: Context) {
        with(WorkManager.getInstance(context)) {
            cancelAllWork()
            // pruneWork then removes the records of finished work from WorkManager's store.
            pruneWork()
        }
        AppContainer.getAppComponent().pendingPostDao().deleteAll()
    }

    fun deleteMediaFiles(internalPostId: String) {
        val pendingPost =
            AppContainer.getAppComponent().pendingPostDao().findByInternalId(internalPostId)

        // Only temporary files ("tmp_" / "camera_tmp_") are removed
        pendingPost?.media?.filterIsInstance<PendingModel.Media>()?.forEach { media ->
            try {
                // Only the file name is checked, not its folder: "/cache/tmp_12.jpg" is deleted,
                // while "/photos/IMG_1.jpg" is kept.
                if (File(media.filePath).name.startsWith("tmp_") ||
                    File(media.filePath).name.startsWith("camera_tmp_")
                ) {
                    File(media.filePath).delete()
                }
                media.overlayFilePath?.let { overlayFilePath ->
                    if (File(overlayFilePath).name.startsWith("tmp_") ||
                        File(overlayFilePath).name.startsWith("camera_tmp_")
                    ) {
                        File(overlayFilePath).delete()
                    }
                }
                media.resultFilePath?.let { resultFilePath ->
                    if (File(resultFilePath).name.startsWith("tmp_") ||
                        File(resultFilePath).name.startsWith("camera_tmp_")
                    ) {
                        File(resultFilePath).delete()
                    }
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

    }

    fun retryPost(
        context: Context,
        tag: String
    ) {
        // Cancelling first keeps the earlier chain for this tag from running alongside the new
        // one.
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)

        // Finds the row by scanning every stored post and keeps the first whose internalId matches
        // the tag.
        val pendingPost =
            AppContainer.getAppComponent()
                .pendingPostDao()
                .getAll().firstOrNull { it.internalId == tag }

        val newPost = pendingPost?.copy(state = PendingPostModel.State.RUNNING)?.also {
            AppContainer.getAppComponent()
                .pendingPostDao()
                .update(it)
        }

        // When no row matched, nothing is enqueued, though the earlier cancel has already
        // happened.
        newPost?.let {
            PostUploadChainBuilder.INSTANCE.buildUploadChain(
                context,
                newPost
            ).enqueue()
        }
    }

    /** Retries every pending post of this guid (a post and its reposts share it). */
    fun retryByGuid(
        context: Context,
        guid: String
    ) {
        // Each post goes through retryPost on its own, so each one gets its own cancel and its own
        // new upload chain.
        AppContainer.getAppComponent().pendingPostDao().findByGuid(guid).forEach { retryPost(context, it.internalId) }
    }
}
