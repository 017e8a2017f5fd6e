package extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.keyboard.hideKeyboard as keyboardHide
import app.loading.applyResponsiveLayout as loadingResponsiveLayout
import app.loading.setOnDoneActionListener as loadingOnDone
import app.loading.showKeyboardDelayed as loadingKeyboardDelayed

// The onboarding screens' (phone, optional email) view helpers under the names they import: animators
// that move a view's alpha or vertical offset to a value, to be played in a set, and input helpers.

private fun View.animator(property: Property<View, Float>, value: Float, duration: Long, startDelay: Long): Animator =
    ObjectAnimator.ofFloat(this, property, value).apply {
        this.duration = duration
        this.startDelay = startDelay
    }

fun View.fadeTo(alpha: Float, duration: Long, startDelay: Long = 0L) = animator(View.ALPHA, alpha, duration, startDelay)

fun View.fadeToStart(alpha: Float, duration: Long) = animator(View.ALPHA, alpha, duration, 0L)

/** From the given alpha up to full, after the delay (a view that appears in its stage). */
fun View.fadeFrom(alpha: Float, duration: Long, startDelay: Long): Animator =
    ObjectAnimator.ofFloat(this, View.ALPHA, alpha, 1f).apply {
        this.duration = duration
        this.startDelay = startDelay
    }

fun View.fadeIn(alpha: Float, duration: Long, startDelay: Long = 0L) = animator(View.ALPHA, alpha, duration, startDelay)

fun View.translateY(translationY: Float, duration: Long, startDelay: Long = 0L) =
    animator(View.TRANSLATION_Y, translationY, duration, startDelay)

fun Fragment.hideKeyboard() = keyboardHide()

fun View.applyResponsiveLayout() = loadingResponsiveLayout()

fun EditText.setOnDoneActionListener(callback: () -> Unit) = loadingOnDone(callback)

fun EditText.showKeyboardDelayed(delay: Long) = loadingKeyboardDelayed(delay)
