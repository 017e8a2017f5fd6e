/*
 * Converts dp to pixels by the context's display density, rounded to the nearest pixel: 10.5 dp at
 * density 2 gives 21 px.
 */
package utils

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/** Density-independent pixels to whole pixels. */
object DimenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()
}
