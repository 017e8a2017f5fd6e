/*
 * Builds unstarted animators that move a view's alpha or vertical offset to a target, and fades
 * views in or out through the view's own animator, ending a fade-out by setting the view GONE.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/** View animations: alpha and vertical moves as animators, and animated showing/hiding. */
object AnimationUtils2 {
    /**
     * The returned animator is not started; the caller starts it or adds it to a set. Times are
     * milliseconds, widened from Int.
     */
    @JvmStatic
    @JvmOverloads
    fun animateAlpha(view: View, alpha: Float, duration: Int = 300, startDelay: Int = 0): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, alpha).apply {
            this.duration = duration.toLong()
            this.startDelay = startDelay.toLong()
        }

    @JvmStatic
    @JvmOverloads
    fun animateTranslationY(view: View, translationY: Float, duration: Int = 300, startDelay: Int = 0): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY).apply {
            this.duration = duration.toLong()
            this.startDelay = startDelay.toLong()
        }

    /** Fades the view in (made visible first) or out (gone at the end). */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean, duration: Long) {
        view.animate().cancel()
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                // Alpha is reset only for a hidden view; a visible one fades up from its current
                // alpha, e.g. from 0.4 to 1.
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            // Clearing the listener matters: the view's animator keeps the last listener set, so
            // an earlier fade-out's listener would otherwise set the view GONE when this fade-in
            // ends.
            view.animate().alpha(1f).setDuration(duration).setListener(null)
        } else {
            view.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Same fade as animateVisibility, with a 200 ms default for callers that pass no duration.
     */
    @JvmStatic
    @JvmOverloads
    fun setVisibleAnimated(view: View, visible: Boolean, duration: Long = 200L) = animateVisibility(view, visible, duration)
}
