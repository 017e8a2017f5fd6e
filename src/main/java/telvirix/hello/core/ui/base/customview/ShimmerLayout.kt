/*
 * Pulses its own alpha between full and 0.4 with a single animator that runs only while the view
 * is attached to a window.
 */
package telvirix.hello.core.ui.base.customview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A placeholder block that pulses while the content it stands for loads. */
class ShimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * With REVERSE and INFINITE set, each cycle fades out over 800 ms and back in over 800 ms, 1.6
     * s in all.
     */
    private val pulse = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.4f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulse.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the endless animation once the view leaves the window.
        pulse.cancel()
        super.onDetachedFromWindow()
    }
}
