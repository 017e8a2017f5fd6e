/*
 * Clips a Glide bitmap to the shape of a drawable mask. The mask is drawn first onto a pooled
 * bitmap, and then the source is painted over it with SRC_IN. The mask's resource id feeds the
 * cache key, equality and hash, so each mask gets its own cache entries.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/**
 * Keeps only the part of the image under the drawable [maskId] (drawn over the whole image), so a
 * shaped mask gives the image its outline.
 */
class MaskTransformation(@DrawableRes private val maskId: Int) : Transformation<Bitmap> {

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        val pool = Glide.get(context).bitmapPool
        // The result keeps the source's size; outWidth and outHeight are not read.
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        // A pooled bitmap may be reused, so alpha is switched on explicitly for the areas outside
        // the mask.
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val mask = ContextCompat.getDrawable(context.applicationContext, maskId)
        if (mask == null) {
            // If no drawable is found for the id, the source is copied unchanged.
            canvas.drawBitmap(source, 0f, 0f, null)
        } else {
            mask.setBounds(0, 0, source.width, source.height)
            mask.draw(canvas)
            // SRC_IN keeps each source pixel only where the mask has already drawn, scaled by the
            // mask's alpha at that point.
            canvas.drawBitmap(source, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
        }
        return BitmapResource.obtain(result, pool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$maskId".toByteArray())
    }

    override fun equals(other: Any?) = other is MaskTransformation && other.maskId == maskId

    /**
     * For example, mask id 5 adds 50 to the hash of the ID.
     */
    override fun hashCode() = ID.hashCode() + maskId * 10

    private companion object {
        const val ID = "transform.MaskTransformation"
    }
}
