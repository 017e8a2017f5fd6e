package ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment

// The media editor's view helpers: capturing what views show, laying pictures over each other,
// sizes in dp, margins, the keyboard, toasts.

/** The view as drawn, or the band of it from [y] down [height] px. */
fun View.captureBitmap(y: Int = 0, height: Int = this.height): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.translate(0f, -y.toFloat())
    draw(canvas)
    return bitmap
}

/** [width] x [height]: [base] stretched to fill it, then each layer over it. */
fun mergeBitmaps(width: Int, height: Int, base: Drawable, vararg layers: Bitmap): Bitmap =
    mergeBitmaps(width, height, (base as? BitmapDrawable)?.bitmap ?: base.toBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1)), *layers)

/** [width] x [height]: each layer stretched to fill it, the first at the bottom. */
fun mergeBitmaps(width: Int, height: Int, vararg layers: Bitmap): Bitmap {
    val result = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    val target = android.graphics.Rect(0, 0, result.width, result.height)
    layers.forEach { canvas.drawBitmap(it, null, target, null) }
    return result
}

/** [width] x [height]: what the views show, the first at the bottom. */
fun mergeViews(width: Int, height: Int, vararg views: View): Bitmap =
    mergeBitmaps(width, height, *views.map { it.captureBitmap() }.toTypedArray())

fun Fragment.dpToPixels(dp: Float): Float = dp * resources.displayMetrics.density

fun Fragment.dpToPx(dp: Float): Int = dpToPixels(dp).toInt()

/** Sets the given margins (px), keeping the others. */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = it }
    top?.let { params.topMargin = it }
    end?.let { params.marginEnd = it }
    bottom?.let { params.bottomMargin = it }
    layoutParams = params
}

/** Focuses the view and opens the keyboard on it after [delayMillis]. */
fun View.showKeyboard(delayMillis: Long = 0L) {
    postDelayed({
        requestFocus()
        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, delayMillis)
}

fun Fragment.showToast(@StringRes text: Int) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}
