package app.loading

import android.os.SystemClock

/** Lets one click through per [delayMs]: [isThrottled] is false for the first click, true for any within the delay after it. */
class ClickThrottle(private val delayMs: Long) {
    private var lastClick: Long? = null

    val isThrottled: Boolean
        get() {
            val now = SystemClock.elapsedRealtime()
            val last = lastClick
            if (last != null && now - last < delayMs) return true
            lastClick = now
            return false
        }
}
