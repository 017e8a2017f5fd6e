package videoprocessing

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

/** Where a video's preparation for upload stands. */
sealed class VideoProcessState {
    data class Progress(val progress: Double) : VideoProcessState()

    object Completed : VideoProcessState()

    data class Failed(val error: Throwable) : VideoProcessState()
}

/**
 * Prepares a recorded or picked video for upload into [destFile]. The file is written as it is:
 * an overlay drawn in the editor is not burned into the frames here (that needs a transcoder),
 * it travels as its own file.
 */
object VideoProcessor {
    fun process(context: Context, sourceFile: File, overlayFile: File?, destFile: File): Flow<VideoProcessState> = flow {
        var emitting = false
        try {
            val total = sourceFile.length().coerceAtLeast(1L)
            var copied = 0L
            destFile.parentFile?.mkdirs()
            sourceFile.inputStream().use { input ->
                destFile.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        copied += read
                        emitting = true
                        emit(VideoProcessState.Progress(copied.toDouble() / total))
                        emitting = false
                    }
                }
            }
            emitting = true
            emit(VideoProcessState.Completed)
        } catch (e: Exception) {
            if (emitting) throw e
            emit(VideoProcessState.Failed(e))
        }
    }
}
