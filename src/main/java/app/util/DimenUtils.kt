package app.util

import android.content.Context

/** The dp-to-px helper (utils.DimenUtils) under the name this package's callers use. */
object DimenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = utils.DimenUtils.dpToPx(context, dp)
}
