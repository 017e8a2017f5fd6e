package utils

import java.io.File

/** The file helpers under the name the feedback upload uses. */
object FileUtils {
    @JvmStatic
    fun getMimeType(file: File): String = util.FileUtils.mimeType(file)
}
