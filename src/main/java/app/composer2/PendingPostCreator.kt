/*
 * Turns a composed post into a stored pending draft, starts its background upload, then reports it
 * to analytics. Video media without a processed file are first copied to cache so the draft points
 * at that copy. The draft is added to the store before the upload chain is enqueued. Analytics
 * runs afterwards inside a try block, so a tracking error is only logged. The shared uploader is
 * switched off last if it is active.
 */
package app.composer2

import android.app.Application
import analytics2.PostAnalytics
import app.di3.AppContainer
import app.feed.PendingPostStore
import app.media.MediaPaths
import app.media.MediaStorage
import app.media.UrlHelper
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.SimpleThreadModel
import telvirix.hello.service.worker.PostUploadChainBuilder
import logging.Logger
import java.io.File

class PendingPostCreator(
    private val pendingPostsRepository: PendingPostStore,
    private val app: Application,
    private val postAnalytics: PostAnalytics
) {
    /**
     * Resolved from the app container on first access, which is the end of the first
     * createPendingPost call.
     */
    private val uploader by lazy { AppContainer.instance.appComponent.uploader }

    fun createPendingPost(
        thread: SimpleThreadModel,
        tags: List<TestPostElement>?,
        dataModels: List<PendingModel>,
        threadPosition: Int,
        isSilent: Boolean,
        expiration: PendingPostModel.Lifespan,
    ) {
        // The id is the literal prefix followed by the current epoch milliseconds; createdAt comes
        // from a second clock read.
        val guid = "internalId:" + System.currentTimeMillis()
        val timestamp = System.currentTimeMillis()
        val threadId = thread.id
        val threadGuid = thread.guid
        val threadTitle = thread.title
        val isLocked = thread.locked

        val mediaModels = dataModels.map { model ->
            when (model) {
                is PendingModel.Media -> when {
                    // Only videos that still lack a result path are copied to cache, and the
                    // copy's path becomes resultFilePath. Photos, GIFs, videos already holding a
                    // result path and non-media models pass through unchanged.
                    model.type == MediaType.VIDEO && model.resultFilePath == null -> {
                        val file = File(model.filePath)
                        val result = MediaStorage.copyToCache(this.app, file)
                        model.copy(resultFilePath = result.path)
                    }

                    else -> model
                }

                else -> model
            }
        }

        val newDraft = PendingPostModel(
            internalId = guid,
            createdAt = timestamp,
            threadId = threadId,
            threadGuid = threadGuid,
            threadTitle = threadTitle,
            tags = tags,
            models = mediaModels,
            isSilent = isSilent,
            locked = isLocked,
            lifespan = expiration
        )

        // Storing and enqueueing both finish before the analytics block, so an exception caught
        // there cannot undo them.
        pendingPostsRepository.addPost(newDraft)
        PostUploadChainBuilder.INSTANCE.buildUploadChain(this.app, newDraft)
            .enqueue()

        // Reports the sanitized url of the first Url model, or "undefined" when the post has none.
        val postPageHost =
            dataModels.filterIsInstance<PendingModel.Url>().firstOrNull()?.url?.let {
                UrlHelper.sanitize(it)
            } ?: "undefined"
        // Counts are taken from the original models, not the cache-copied list; the copy keeps
        // each type, so the totals match. For example, two photos and one video give numMedia 3,
        // numPhotos 2, numVideos 1 and numGifs 0.
        val mediaModels1 = dataModels.filterIsInstance<PendingModel.Media>()
        try {
            // thread id -2 is the friends thread
            val type = when {
                thread.id == -2L -> "friends"
                else -> "private"
            }

            val numMedia = mediaModels1.size
            val numPhotos = mediaModels1.count { it.type == MediaType.PHOTO }
            val numVideos = mediaModels1.count { it.type == MediaType.VIDEO }
            val numGifs = mediaModels1.count { it.type == MediaType.GIF }
            // Uses each video's original filePath, not its cache copy, when building remote paths.
            val fileNames = mediaModels1.filter { it.type == MediaType.VIDEO }
                .mapNotNull { it.filePath }.map { MediaPaths.toRemotePath(it) }

            postAnalytics.trackPendingPost(
                type,
                numMedia,
                numPhotos,
                numVideos,
                numGifs,
                threadPosition,
                postPageHost,
                fileNames
            )
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Runs after the draft is queued and after analytics, whether or not tracking failed.
        if (uploader.isActive()) {
            uploader.setActive(false)
        }
    }

}
