/*
 * Drives an upward swipe-to-dismiss on one view from raw touch events, consuming every event. Down
 * records the start, moves beyond the system touch slop begin a drag that only shifts the view up,
 * and release either animates it off the top and reports the dismissal or springs it back.
 */
package app.loading

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets [view] be swiped away upwards: past a third of its height it is dismissed
 * ([Callback.onDismiss]), otherwise it slides back. A tap goes on to the view's click listener.
 */
class TouchDismissListener(
    private val view: View,
    private val token: Any,
    private val callback: Callback,
) : View.OnTouchListener {

    interface Callback {
        fun shouldDismiss(token: Any): Boolean
        fun onDismiss(view: View, token: Any)
    }

    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                // rawY is measured on the screen, so the distance stays right while the view
                // itself is translated.
                if (!dragging && abs(dy) > touchSlop) dragging = true
                // minOf keeps downward drags at 0: dragging 40px down leaves translationY 0,
                // dragging 90px up sets it to -90.
                if (dragging) view.translationY = minOf(0f, dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) {
                    if (event.actionMasked == MotionEvent.ACTION_UP) view.performClick()
                    return true
                }
                // For a 300px-tall view the drag must exceed 100px upward and the callback must
                // agree; onDismiss runs only after the view has moved its full height up.
                if (-view.translationY > view.height / 3f && callback.shouldDismiss(token)) {
                    view.animate().translationY(-view.height.toFloat()).withEndAction { callback.onDismiss(view, token) }.start()
                } else {
                    view.animate().translationY(0f).start()
                }
                dragging = false
            }
        }
        return true
    }
}
