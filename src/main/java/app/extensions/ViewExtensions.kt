package app.extensions

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Fades the view in (to full alpha); the running animation, for start/end actions. */
fun View.fadeIn(duration: Long = 200L): ViewPropertyAnimator = animate().alpha(1f).setDuration(duration)

/** Fades the view out (to zero alpha); the running animation, for start/end actions. */
fun View.fadeOut(duration: Long = 200L): ViewPropertyAnimator = animate().alpha(0f).setDuration(duration)

/** Closes the soft keyboard over this fragment's view. */
fun Fragment.hideKeyboard() {
    val root = view ?: return
    val imm = root.context.getSystemService(InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(root.windowToken, 0)
}
