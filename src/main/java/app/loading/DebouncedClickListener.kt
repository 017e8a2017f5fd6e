package app.loading

import android.view.View

/**
 * A click listener that passes one click per interval to its listener and drops the clicks in
 * between. The interval and the listener go under the names the callers use.
 */
class DebouncedClickListener @JvmOverloads constructor(
    interval: Long = 300L,
    listener: View.OnClickListener? = null,
    debounceTime: Long = interval,
    onClickListener: View.OnClickListener? = listener,
    onClick: View.OnClickListener? = onClickListener,
) : View.OnClickListener {

    private val throttle = ClickThrottle(debounceTime)
    private val action = onClick

    override fun onClick(view: View) {
        if (!throttle.isThrottled) action?.onClick(view)
    }
}
