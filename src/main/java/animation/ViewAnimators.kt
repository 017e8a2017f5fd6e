package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View

// Step screens' enter/exit animators (name and optional-email screens): each returns an animator to
// play in a set, moving the view's alpha or offset to the given value.

private fun View.animator(property: Property<View, Float>, value: Float, duration: Long, startDelay: Long): Animator =
    ObjectAnimator.ofFloat(this, property, value).apply {
        this.duration = duration
        this.startDelay = startDelay
    }

fun View.fadeIn(alpha: Float = 1f, duration: Long = 300L, startDelay: Long = 0L) = animator(View.ALPHA, alpha, duration, startDelay)

fun View.fadeOut(alpha: Float = 0f, duration: Long = 300L, startDelay: Long = 0L) = animator(View.ALPHA, alpha, duration, startDelay)

fun View.animateAlpha(alpha: Float, duration: Long = 300L, startDelay: Long = 0L) = animator(View.ALPHA, alpha, duration, startDelay)

fun View.slideIn(translationX: Float = 0f, duration: Long = 300L, startDelay: Long = 0L) =
    animator(View.TRANSLATION_X, translationX, duration, startDelay)

fun View.slideOut(translationX: Float, duration: Long = 300L, startDelay: Long = 0L) =
    animator(View.TRANSLATION_X, translationX, duration, startDelay)

fun View.translateY(translationY: Float, duration: Long = 300L, startDelay: Long = 0L) =
    animator(View.TRANSLATION_Y, translationY, duration, startDelay)
