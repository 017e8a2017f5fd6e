package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View

/**
 * The onboarding screens' view animations: alpha and horizontal moves as animators to play in a set,
 * and fades that run at once (show/hide, a text fading in or out).
 */
object AnimationUtils2 {

    private fun animator(view: View, property: Property<View, Float>, value: Float, duration: Long, startDelay: Long): Animator =
        ObjectAnimator.ofFloat(view, property, value).apply {
            this.duration = duration
            this.startDelay = startDelay
        }

    @JvmStatic
    @JvmOverloads
    fun fadeAnimator(view: View, alpha: Float, duration: Long = 300L, startDelay: Long = 0L): Animator =
        animator(view, View.ALPHA, alpha, duration, startDelay)

    @JvmStatic
    @JvmOverloads
    fun fadeAnimatorWithDefaults(view: View, alpha: Float = 1f, duration: Long = 300L, startDelay: Long = 0L): Animator =
        fadeAnimator(view, alpha, duration, startDelay)

    /** From the given alpha up to full, after the delay (a view that appears in its stage). */
    @JvmStatic
    @JvmOverloads
    fun alphaAnimator(view: View, startDelay: Long = 0L, alpha: Float, duration: Long = 300L): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, alpha, 1f).apply {
            this.duration = duration
            this.startDelay = startDelay
        }

    @JvmStatic
    @JvmOverloads
    fun fadeInAnimator(view: View, alpha: Float = 1f, startDelay: Long = 0L, duration: Long = 300L): Animator =
        fadeAnimator(view, alpha, duration, startDelay)

    @JvmStatic
    fun fadeTo(view: View, alpha: Float, duration: Long, startDelay: Long): Animator =
        fadeAnimator(view, alpha, duration, startDelay)

    @JvmStatic
    @JvmOverloads
    fun createFadeProperty(view: View, progress: Float, duration: Long = 300L, startDelay: Long = 0L): Animator =
        fadeAnimator(view, progress, duration, startDelay)

    @JvmStatic
    @JvmOverloads
    fun translateAnimator(view: View, translationX: Float, duration: Long = 300L, startDelay: Long = 0L): Animator =
        animator(view, View.TRANSLATION_X, translationX, duration, startDelay)

    /** Fades the view to fully opaque or transparent now. */
    @JvmStatic
    @JvmOverloads
    fun fadeText(view: View, visible: Boolean, duration: Long = 300L) {
        view.animate().cancel()
        view.animate().alpha(if (visible) 1f else 0f).setDuration(duration).setListener(null)
    }

    @JvmStatic
    fun fadeIn(view: View, duration: Int) = fadeText(view, true, duration.toLong())

    @JvmStatic
    fun fadeOut(view: View, duration: Int) = fadeText(view, false, duration.toLong())

    /** Makes the view visible and fades it in. */
    @JvmStatic
    @JvmOverloads
    fun show(view: View, duration: Long = 300L) {
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(duration).setListener(null)
    }

    /** Fades the view out; it is gone at the end. */
    @JvmStatic
    @JvmOverloads
    fun hide(view: View, duration: Long = 300L) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
    }
}
