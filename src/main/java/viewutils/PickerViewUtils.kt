package viewutils

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.fragment.app.Fragment
import app.keyboard.hideKeyboard as closeKeyboard

/** Closes the soft keyboard of the fragment's window (app.keyboard's, under the name the people picker imports). */
fun Fragment.hideKeyboard() = closeKeyboard()

/** Fades the view out over duration ms; the caller chains what happens at the end. */
fun View.fadeOut(duration: Long): ViewPropertyAnimator = animate().alpha(0f).setDuration(duration)
