package mediafiles

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Size
import common.MediaSizes
import java.io.File

/** The edited media's files: sizes, sharing, saving to the device's gallery. */
object ImageFiles {
    /** A picture's size. */
    fun readSize(file: File): Size = MediaSizes.image(file)

    /** A video's frame size (or a picture's, by its file). */
    fun describe(file: File): Size = if (isVideo(file)) MediaSizes.video(file) else MediaSizes.image(file)

    /** Offers [file] to other apps, titled [name]. */
    fun share(context: Context, name: String, file: File) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name + "." + file.extension)
            put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo(file)) "video/mp4" else "image/jpeg")
        }
        val collection = if (isVideo(file)) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = context.contentResolver.insert(collection, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        val intent = Intent(Intent.ACTION_SEND)
            .setType(values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Stores [bitmap] among the device's pictures as [name]. */
    fun saveToGallery(context: Context, name: String, bitmap: Bitmap) {
        common.ImageSaver.saveBitmap(context, name, bitmap)
    }

    private fun isVideo(file: File) = file.extension.equals("mp4", ignoreCase = true)
}

/** Files in the app's cache. */
object CacheFiles {
    /** A new, empty file with [extension] in the cache directory. */
    fun create(context: Context, extension: String): File =
        File.createTempFile("tmp_media_", if (extension.isEmpty()) null else ".$extension", context.cacheDir)
}
