package extensions

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import app.loading.dpToPx as loadingDpToPx
import app.loading.getBottomSpacing as loadingBottomSpacing
import app.loading.getDisplaySize as loadingDisplaySize
import app.loading.getScreenHeight as loadingScreenHeight
import app.loading.getScreenLocation as loadingScreenLocation
import app.loading.getTotalBottomSpacing as loadingTotalBottomSpacing
import app.loading.pxToDp as loadingPxToDp
import app.loading.setMargins as loadingSetMargins
import app.loading.setPaddings as loadingSetPaddings

// The view helpers of app.loading under the names the feed screens use.

fun Fragment.dpToPx(dp: Float): Int = loadingDpToPx(dp)

fun View.dpToPx(dp: Float): Float = loadingDpToPx(dp)

fun Fragment.pxToDp(px: Int): Float = loadingPxToDp(px)

fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = loadingSetMargins(start, top, end, bottom)

fun View.setPaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = loadingSetPaddings(left, top, right, bottom)

fun Context.screenHeight(): Int = loadingScreenHeight()

fun Activity.screenSize(): Point = loadingDisplaySize(this)

fun View.locationOnScreen(): Pair<Int, Int> = loadingScreenLocation()

/** The space the bottom navigation takes above the bottom of the screen. */
fun Fragment.bottomBarHeight(): Int = loadingBottomSpacing()

fun Fragment.getTotalBottomSpacing(): Int = loadingTotalBottomSpacing()

/** The height of an app bar in the current theme. */
fun Fragment.toolbarHeight(): Int {
    val value = TypedValue()
    return if (requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    } else {
        0
    }
}

/** The space above the feed's first row, as app.loading gives it. */
@androidx.compose.runtime.Composable
fun feedTopPadding(): androidx.compose.ui.unit.Dp = app.loading.feedTopPadding()
