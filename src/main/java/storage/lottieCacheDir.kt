package storage

import android.content.Context
import java.io.File

/** Where decoded animations are cached: a folder of the app's cache directory. */
fun lottieCacheDir(context: Context): File = File(context.cacheDir, "lottie").apply { mkdirs() }
