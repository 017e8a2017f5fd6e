package uiutils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import app.keyboard.hideKeyboard

/** Moves the view vertically to translationY (an animator to play with others). */
fun View.animate(translationY: Float): Animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, translationY)

/** Closes the soft keyboard now. */
fun Fragment.hideKeyboardImmediately() = hideKeyboard()
