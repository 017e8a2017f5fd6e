package files

import android.content.Context
import java.io.File
import storage.lottieCacheDir

/** The app's cache folder for decoded animations (storage.lottieCacheDir under the rows' name). */
object CacheDirectory {
    @JvmStatic
    fun get(context: Context): File = lottieCacheDir(context)
}
