package app.display

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/** [dp] in pixels of [context]'s screen. */
fun dpToPx(dp: Float, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

/** The status bar's height, 0 when the system names none. */
fun getStatusBarHeight(resources: Resources): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** The space kept above a screen's content: the status bar. */
fun spacing(context: Context): Int = getStatusBarHeight(context.resources)
