package progress

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/** Moves a progress bar from one value to another over the given time. */
class ProgressBarAnimation(private val bar: ProgressBar, private val from: Int, private val to: Int, duration: Long) : Animation() {
    init {
        this.duration = duration
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        bar.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
