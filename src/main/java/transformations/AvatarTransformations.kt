package transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.nio.ByteBuffer
import java.security.MessageDigest

/** The round avatar crop (Glide's CircleCrop) under the name the friends lists use. */
typealias CircleTransformation = CircleCrop

/**
 * A thin ring around a round avatar. The list screens pass the avatar's error drawable as the border's
 * resource; a transformation has no context to read the drawable, so the resource only keys the cache and
 * the ring is drawn in a light grey.
 */
class AvatarBorder(@DrawableRes private val borderRes: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val stroke = maxOf(1f, minOf(toTransform.width, toTransform.height) / 32f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = stroke
            color = Color.argb(40, 0, 0, 0)
        }
        val radius = minOf(toTransform.width, toTransform.height) / 2f - stroke / 2f
        canvas.drawCircle(toTransform.width / 2f, toTransform.height / 2f, radius, paint)
        return result
    }

    override fun equals(other: Any?): Boolean = other is AvatarBorder && other.borderRes == borderRes

    override fun hashCode(): Int = ID.hashCode() * 31 + borderRes

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
        messageDigest.update(ByteBuffer.allocate(4).putInt(borderRes).array())
    }

    private companion object {
        const val ID = "transformations.AvatarBorder"
    }
}
