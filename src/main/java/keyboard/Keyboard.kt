package keyboard

import androidx.fragment.app.Fragment
import app.keyboard.hideKeyboard as closeKeyboard

/** Closes the soft keyboard of the fragment's window. */
fun Fragment.hideKeyboard() = closeKeyboard()

/** Closes the soft keyboard after delayMillis (while the fragment still has a view). */
fun Fragment.hideKeyboardDelayed(delayMillis: Long) {
    view?.postDelayed({ if (isAdded) closeKeyboard() }, delayMillis)
}
