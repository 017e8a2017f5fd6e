/*
 * Finishes a media edit by saving the photo or video and handing the result on. A gallery save
 * writes the image or shares the video. Otherwise the code posts a MediaEditEvent with a
 * PendingModel.Media that points at the new files, then finishes the router chain. An overlay is
 * written to filesDir first: a JPEG for photos, or a PNG scaled to the video's size for videos.
 * Only gallery video exports run VideoEncoder; their progress feeds progressFlow and
 * processingFlow. Each save stores its onError in errorCallback, which both the exception handler
 * and the encoder's Failed branch read.
 */
package app.crop

import analytics2.MediaAnalytics
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.EventBus
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.util.event.media.MediaTarget
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.media.events.MediaEditEvent
import app.media.events.MediaSelectionEvent
import mediafiles.CacheFiles
import mediafiles.ImageFiles
import video.VideoEncoder
import video.VideoEvent
import app.viewmodel.BaseViewModel

class MediaSaveViewModel(
    private val application: Application,
    private val mediaAnalytics: MediaAnalytics,
    private val target: MediaTarget,
    private val source: PendingModel.Media,
    private val selectionPayload: List<PendingModel>,
    private val eventBus: EventBus,
) : BaseViewModel() {

    /**
     * Latest encoder percent for a gallery video export, starting at 0; eventFlow exposes this
     * same flow.
     */
    val progressFlow = MutableStateFlow(0)
    val processingFlow = MutableLiveData<Boolean>(false)
    val isLoading = MutableLiveData<Boolean>(false)

    /** What the editor shows when the running save fails (an error toast). */
    private var errorCallback: () -> Unit = {}

    /**
     * The callback is read when the failure happens, so a save started since then overrides the
     * earlier save's onError. It runs on Main because it is expected to touch the UI.
     */
    override val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.error(throwable)
        val callback = errorCallback
        viewModelScope.launch(Dispatchers.Main) { callback() }
    }

    // The editor screen's names: its drawing mode, the export running (with its progress).
    /** Drawing mode: the drawing tools shown and the canvas taking strokes. */
    val processingState = MutableLiveData(false)
    /**
     * Both getters return the same objects as processingFlow and progressFlow, so writes through
     * either name are shared.
     */
    val savingState: MutableLiveData<Boolean> get() = processingFlow
    val eventFlow: MutableStateFlow<Int> get() = progressFlow


    private fun closeWithResult() {
        AppRouter.finishChain()
    }

    private fun shareVideo(resultFile: File) {
        ImageFiles.share(
            application,
            "video_" + System.currentTimeMillis(),
            resultFile
        )
    }

    fun savePhoto(
        file: File,
        overlayBitmap: Bitmap?,
        isFromGallery: Boolean = false,
        originalW: Int,
        originalH: Int,
        hasGif: Boolean,
        saveCompletedCallback: () -> Unit = {},
        onError: () -> Unit = {},
    ) {
        // Stored before any work starts so that a throw inside the coroutine reaches this save's
        // handler.
        errorCallback = onError
        // For post targets outside the gallery flow, the selection is published at once, before
        // the save runs, and it stays published even if the save later fails.
        if (target is MediaTarget.Post) {
            if (!isFromGallery) {
                eventBus.post(MediaSelectionEvent(target, selectionPayload))
            }
        }
        viewModelScope.launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                // openFileOutput writes into filesDir under the given name, so saveFile.path names
                // the same file that is compressed here. Without an overlay the untouched input
                // file is used.
                val saveFile = if (overlayBitmap != null) {
                    val saveFile = File(application.filesDir, "tmp_image_result_" + System.currentTimeMillis() + ".jpg")
                    application.openFileOutput(saveFile.name, Context.MODE_PRIVATE).use {
                        overlayBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    }
                    saveFile
                } else {
                    file
                }


                // Only photos saved with an overlay are counted as edits.
                if (overlayBitmap != null) {
                    mediaAnalytics.trackMediaEdit("Photo", originalW, originalH, hasGif)
                }
                if (isFromGallery) {
                    val fileName = "image_" + System.currentTimeMillis()
                    // Without an overlay, saveFile is the input file, so it is decoded from disk.
                    val bitmap = overlayBitmap ?: BitmapFactory.decodeFile(saveFile.path)
                    ImageFiles.saveToGallery(
                        context = application,
                        name = fileName,
                        bitmap = bitmap
                    )
                    withContext(Dispatchers.Main) {
                        saveCompletedCallback.invoke()
                    }
                } else {
                    // Width and height come from the original file, while displayPath may point at
                    // the rendered JPEG. The id is copied from source so the receiver can match
                    // the edit to the media it replaces.
                    val imgSize = ImageFiles.readSize(file)
                    val media = PendingModel.Media(
                        type = MediaType.PHOTO,
                        originalPath = file.path,
                        width = imgSize.width,
                        height = imgSize.height,
                        displayPath = saveFile.path,
                        id = source.id
                    )
                    eventBus.post(MediaEditEvent(target, media, source))
                    // Router navigation happens on the main thread.
                    withContext(Dispatchers.Main) {
                        closeWithResult()
                    }
                }
            }
        }
    }

    fun saveVideo(
        file: File,
        overlayBitmap: Bitmap?,
        isFromGallery: Boolean = false,
        originalW: Int,
        originalH: Int,
        hasGif: Boolean,
        saveCompletedCallback: () -> Unit = {},
        onError: () -> Unit = {},
    ) {
        errorCallback = onError

        if (target is MediaTarget.Post) {
            if (!isFromGallery) {
                eventBus.post(MediaSelectionEvent(target, selectionPayload))
            }
        }

        // A fresh cache file with the input's extension, used as the encoder's output or as the
        // event's displayPath.
        val newFile = CacheFiles.create(application, file.extension)
        // Without an overlay there is nothing to render. This branch runs on the calling thread
        // and returns before any coroutine starts.
        if (overlayBitmap == null) {
            if (isFromGallery) {
                shareVideo(file)
                saveCompletedCallback.invoke()
            } else {
                val imgSize = ImageFiles.describe(file)
                eventBus.post(MediaEditEvent(
                    target,
                    PendingModel.Media(
                        type = MediaType.VIDEO,
                        originalPath = file.path,
                        width = imgSize.width,
                        height = imgSize.height,
                        id = source.id
                    ),
                    source
                ))
                closeWithResult()
            }
            return
        }
        // Both overlay branches do file I/O, so they run on IO, and failures go to
        // exceptionHandler.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val previewFile = writeOverlayFile(file, overlayBitmap)
            if (isFromGallery) {
                // postValue is used because this runs on an IO thread.
                processingFlow.postValue(true)
                // collect suspends until the encoder's flow completes, and each event goes to
                // VideoProgressCollector.
                VideoEncoder.encode(application, file, previewFile, newFile)
                    .collect(VideoProgressCollector(originalW, originalH, hasGif, saveCompletedCallback))
            } else {
                // No encoding happens here. The event carries the overlay PNG as previewPath and
                // the cache file as displayPath.
                eventBus.post(
                    MediaEditEvent(
                        target,
                        PendingModel.Media(
                            type = MediaType.VIDEO,
                            originalPath = file.path,
                            width = ImageFiles.describe(file).width,
                            height = ImageFiles.describe(file).height,
                            previewPath = previewFile.path,
                            displayPath = newFile.path,
                            id = source.id
                        ),
                        source
                    )
                )
                mediaAnalytics.trackMediaEdit("video", originalW, originalH, hasGif)
                withContext(Dispatchers.Main) {
                    closeWithResult()
                }
            }
        }
    }

    /**
     * Scales the overlay to the video's reported size, without filtering. For example, a 1080x1920
     * overlay on a 720x1280 video becomes 720x1280. PNG keeps the overlay's transparency.
     */
    private fun writeOverlayFile(sourceFile: File, overlayBitmap: Bitmap): File {
        val thumb = ImageFiles.describe(sourceFile)
        val scaledBitmap = Bitmap.createScaledBitmap(overlayBitmap, thumb.width, thumb.height, false)
        val previewFile = File(application.filesDir, "tmp_overlay_" + System.currentTimeMillis() + ".png")
        FileOutputStream(previewFile).use { stream ->
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
        return previewFile
    }

    // Handles encoder progress, completion and failure for a gallery export.
    private inner class VideoProgressCollector(private val originalW: Int, private val originalH: Int, private val hasGif: Boolean, private val saveCompletedCallback: () -> Unit) : FlowCollector<VideoEvent> {

        override suspend fun emit(value: VideoEvent) {
            handleProgress(value)
        }

        private suspend fun handleProgress(value: VideoEvent) {
            when (value) {
                is VideoEvent.Progress -> {
                    // tryEmit on a MutableStateFlow always succeeds and only keeps the newest
                    // value, so collectors may skip intermediate percents.
                    progressFlow.tryEmit(value.percent)
                }
                is VideoEvent.Done -> {
                    // The encoded file is shared, the caller is notified on Main, and only then is
                    // the processing flag cleared.
                    shareVideo(value.file)
                    withContext(Dispatchers.Main) {
                        saveCompletedCallback.invoke()
                    }
                    processingFlow.postValue(false)
                    mediaAnalytics.trackMediaEdit("video", originalW, originalH, hasGif)
                    // Logs the size in KiB using integer division, so 2,560,000 bytes logs as
                    // 2500.
                    Logger.debug("Size: ${value.file.length() / 1024}")
                }
                is VideoEvent.Failed -> {
                    // The flag is cleared before errorCallback runs on Main, so the error is
                    // reported after the running indicator is turned off.
                    processingFlow.postValue(false)
                    withContext(Dispatchers.Main) { errorCallback() }
                }
            }
        }
    }
}
