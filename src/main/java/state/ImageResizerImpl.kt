package state

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import feed.state.ImageResizer
import java.io.File
import java.io.FileOutputStream

/**
 * Scales pictures down to the screen's size before upload: decodes with the largest power-of-two
 * sample size that keeps both sides at least the screen's, and writes a JPEG into the cache folder.
 */
class ImageResizerImpl(private val app: Application) : ImageResizer {

    override fun screenResolution(path: String): File {
        val source = File(path)
        val metrics = app.resources.displayMetrics
        val maxSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        val minSide = minOf(metrics.widthPixels, metrics.heightPixels)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val long = maxOf(bounds.outWidth, bounds.outHeight)
        val short = minOf(bounds.outWidth, bounds.outHeight)
        if (long <= 0 || (long <= maxSide && short <= minSide)) return source
        var sample = 1
        while (long / (sample * 2) >= maxSide && short / (sample * 2) >= minSide) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return source
        val out = File(app.cacheDir, "resized_" + System.currentTimeMillis() + "_" + source.nameWithoutExtension + ".jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        return out
    }
}
