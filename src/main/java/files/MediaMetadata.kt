package files

import android.media.MediaMetadataRetriever
import common.MediaSizes
import java.io.File

/** A video's length in milliseconds (0 when it cannot be read). */
fun mediaMetadata(path: String): Long {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
    } catch (e: RuntimeException) {
        0L
    } finally {
        retriever.release()
    }
}

/** A picture file's width and height as shown. */
fun File.sizeOf(): Pair<Int, Int> = MediaSizes.image(this).let { it.width to it.height }
