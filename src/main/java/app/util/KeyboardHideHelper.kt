package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Closes the soft keyboard, at once or after a delay: of a fragment's window or of one view. */
object KeyboardHideHelper {

    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(fragment: Fragment, delay: Long = 0L) {
        val view = fragment.view ?: fragment.activity?.currentFocus ?: return
        hideKeyboard(view.context, view, delay)
    }

    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(context: Context, view: View, delay: Long = 0L) {
        val hide = Runnable {
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        if (delay > 0L) Handler(Looper.getMainLooper()).postDelayed(hide, delay) else hide.run()
    }
}
