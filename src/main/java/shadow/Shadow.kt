package shadow

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/** How a shadow is drawn behind a view's content. */
sealed class ShadowSpec {
    /** A soft shadow around [rect] (in the view's coordinates), as if raised by [elevation] px. */
    data class Elevated(val rect: RectF, val elevation: Float) : ShadowSpec()
}

/** A bitmap of this view's size with the shadow of [spec] drawn on it (used as the background). */
fun View.createShadowBitmap(spec: ShadowSpec): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    when (spec) {
        is ShadowSpec.Elevated -> {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.argb(64, 0, 0, 0)
                if (spec.elevation > 0f) maskFilter = BlurMaskFilter(spec.elevation, BlurMaskFilter.Blur.NORMAL)
            }
            val shadowRect = RectF(spec.rect).apply { offset(0f, spec.elevation / 4f) }
            Canvas(bitmap).drawRoundRect(shadowRect, spec.elevation, spec.elevation, paint)
        }
    }
    return bitmap
}
