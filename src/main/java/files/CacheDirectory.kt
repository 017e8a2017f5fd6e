package files

import android.content.Context
import java.io.File

/** Where the app keeps files it can rebuild (the animations' decoded frames): the app's cache dir. */
object CacheDirectory {
    @JvmStatic
    fun get(context: Context): File = context.cacheDir
}
