package video

import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import videoprocessing.VideoProcessState
import videoprocessing.VideoProcessor

/** How an export goes: progress in percent, the finished file, or a failure. */
sealed class VideoEvent {
    data class Progress(val percent: Int) : VideoEvent()
    data class Done(val file: File) : VideoEvent()
    data class Failed(val error: Throwable) : VideoEvent()
}

/** Writes a video with an overlay picture drawn over every frame (VideoProcessor does the work). */
object VideoEncoder {
    fun encode(context: Context, source: File, overlay: File?, output: File): Flow<VideoEvent> =
        VideoProcessor.process(context, source, overlay, output).map { state ->
            when (state) {
                is VideoProcessState.Progress -> VideoEvent.Progress((state.progress * 100).toInt())
                is VideoProcessState.Completed -> VideoEvent.Done(output)
                is VideoProcessState.Failed -> VideoEvent.Failed(state.error)
            }
        }
}
