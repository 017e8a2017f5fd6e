package common

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.IOException

/** Saves pictures to the device's shared images, where other apps can read them. */
object ImageSaver {
    /** Writes [bitmap] as a JPEG named [fileName]; the new image's content uri. */
    @Throws(IOException::class)
    fun saveBitmap(context: Context, fileName: String, bitmap: Bitmap): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("could not create $fileName")
        resolver.openOutputStream(uri).use { out ->
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw IOException("could not write $fileName")
            }
        }
        return uri
    }
}
