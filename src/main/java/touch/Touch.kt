package touch

import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2

/** An overlay (text, sticker) that takes the touches the editor routes to the top overlay. */
interface TouchableView {
    fun handleTouchEvent(event: MotionEvent)
}

/**
 * Two-finger rotation: while a second finger is down the overlay is [isActive], and each move
 * reports the view's new rotation (its rotation at the start plus the turn of the fingers).
 */
class TouchHelper {
    private var callback: (Float) -> Unit = {}
    private var active = false
    private var startAngle = 0f
    private var startRotation = 0f

    fun setCallback(callback: (Float) -> Unit) {
        this.callback = callback
    }

    fun isActive(): Boolean = active

    fun handleTouch(view: View, event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                active = true
                startAngle = angle(event)
                startRotation = view.rotation
            }
            MotionEvent.ACTION_MOVE -> if (active && event.pointerCount >= 2) {
                callback(startRotation + angle(event) - startAngle)
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> active = false
        }
    }

    private fun angle(event: MotionEvent): Float = Math.toDegrees(
        atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())
    ).toFloat()
}
