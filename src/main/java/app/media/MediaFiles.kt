package app.media

import android.content.Context
import android.net.Uri
import java.io.File

/** Copies of picked media kept by the app while a post uploads. */
object MediaStorage {
    /** A copy of [file] in the app's cache (the picked original may go away before the upload). */
    fun copyToCache(context: Context, file: File): File {
        val copy = File(context.cacheDir, "tmp_" + System.currentTimeMillis() + "_" + file.name)
        file.copyTo(copy, overwrite = true)
        return copy
    }
}

/** How a local media path is reported (the analytics of a pending post): its file name. */
object MediaPaths {
    fun toRemotePath(path: String): String = File(path).name
}

/** The host of a link (the analytics of a pending post); null when the URL has none. */
object UrlHelper {
    fun sanitize(url: String): String? = Uri.parse(url).host
}
