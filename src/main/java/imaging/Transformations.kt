/*
 * Glide transformation that paints a color resource under a bitmap. transform produces the new
 * bitmap, while equals, hashCode and updateDiskCacheKey all include the color. Glide therefore
 * caches results separately for each color.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.di3.AppContainer
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.nio.ByteBuffer
import java.security.MessageDigest

/** The round avatar crop (Glide's CircleCrop) under the name the people picker uses. */
typealias CircleTransformation = CircleCrop

/** Fills what the picture leaves transparent (a round avatar's corners, a transparent picture) with a color resource. */
class BackgroundTransformation(@ColorRes private val colorRes: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result keeps the source's size, not outWidth and outHeight; ARGB_8888 is used when
        // the source reports no config.
        val result = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // The color is drawn first and the picture over it, so the color shows only through
        // transparent pixels.
        canvas.drawColor(ContextCompat.getColor(AppContainer.getContext(), colorRes))
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        return result
    }

    override fun equals(other: Any?): Boolean = other is BackgroundTransformation && other.colorRes == colorRes

    override fun hashCode(): Int = ID.hashCode() * 31 + colorRes

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
        // The color id goes into the disk key as four bytes, so the same picture with two colors
        // gives two cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(colorRes).array())
    }

    private companion object {
        /**
         * Hashed into both keys to set this transformation apart from others.
         */
        const val ID = "imaging.BackgroundTransformation"
    }
}
