package app.animation

import android.view.View

/**
 * Shows the view by fading it in, or fades it out and then removes it from the layout (GONE).
 * A running fade of the view is replaced.
 */
fun View.animateVisibility(visible: Boolean, duration: Long = 200L) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(duration).withEndAction(null).start()
    } else {
        if (visibility != View.VISIBLE) return
        animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
    }
}
