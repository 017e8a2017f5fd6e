/*
 * Lays a drawable over a Glide bitmap at full size. The source is drawn first into a pooled bitmap
 * and the overlay is drawn on top. The overlay id keys the disk cache and equality, so each
 * overlay caches separately.
 */
package transforms

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/** The avatar crop under the name the comments screen uses. */
typealias CropTransformation = transform.CropTransformation

/** Draws the drawable overlayId over the whole image (an avatar's frame). */
class OverlayTransformation(@DrawableRes private val overlayId: Int) : Transformation<Bitmap> {

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        // If the drawable cannot be loaded, the input resource is returned as it is.
        val overlay = ContextCompat.getDrawable(context.applicationContext, overlayId) ?: return resource
        val pool = Glide.get(context).bitmapPool
        // The output keeps the source's size; outWidth and outHeight are not read.
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(source, 0f, 0f, null)
        // These bounds stretch the overlay across the whole bitmap, whatever its intrinsic size.
        overlay.setBounds(0, 0, source.width, source.height)
        overlay.draw(canvas)
        // If obtain gives null, the input resource is returned instead.
        return BitmapResource.obtain(result, pool) ?: resource
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transforms.OverlayTransformation$overlayId".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?) = other is OverlayTransformation && other.overlayId == overlayId

    override fun hashCode() = overlayId
}
