package feed.state

import java.io.File

/** Scales a picture file down for upload. */
interface ImageResizer {
    /** A copy of the picture at [path] no larger than the screen, or the file itself if already small enough. */
    fun screenResolution(path: String): File
}
