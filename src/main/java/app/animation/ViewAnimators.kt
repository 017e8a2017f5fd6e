package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

// The nickname screen's animators: move a view's horizontal offset or alpha to a value.

fun translateX(view: View, translationX: Float, duration: Long, startDelay: Long = 0L): Animator =
    ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translationX).apply {
        this.duration = duration
        this.startDelay = startDelay
    }

fun alpha(view: View, alpha: Float, duration: Long, startDelay: Long = 0L): Animator =
    ObjectAnimator.ofFloat(view, View.ALPHA, alpha).apply {
        this.duration = duration
        this.startDelay = startDelay
    }
