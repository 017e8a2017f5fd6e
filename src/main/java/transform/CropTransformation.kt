/*
 * Center-crops a Glide bitmap to the requested size. The constant ID alone feeds the disk cache
 * key, equality and hash, so every instance counts as the same transformation and they share cache
 * entries.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops the image to the target's size, keeping its centre (before the mask of [MaskTransformation]). */
class CropTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Only the ID goes into the key because the crop takes no parameters that could change its
        // output.
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?) = other is CropTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "transform.CropTransformation"
    }
}
