package util

import android.webkit.MimeTypeMap
import java.io.File

/** Files handed to the uploads. */
object FileUtils {
    /** The file's type by its extension ("image/jpeg" for .jpg); unknown extensions are "application/octet-stream". */
    @JvmStatic
    fun mimeType(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
}

fun File.getMimeType(): String = FileUtils.mimeType(this)
