package viewutils

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.loading.showKeyboard
import app.loading.setMargins as loadingSetMargins
import app.loading.setPaddings as loadingSetPaddings

// The view helpers (app.loading) under the names the comments screen imports.

fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = loadingSetMargins(start, top, end, bottom)

fun View.setPaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = loadingSetPaddings(left, top, right, bottom)

/** The view's bottom margin (0 without margin layout params). */
fun View.getBottomMargin(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

fun EditText.focusAndShowKeyboard() = showKeyboard()

fun EditText.showKeyboardDelayed(delay: Long) = showKeyboard(delay)

/** Keeps the list's last rows visible above panels raised by offset over its bottom. */
fun RecyclerView.setVisibleOffset(offset: Int) {
    clipToPadding = false
    loadingSetPaddings(bottom = offset)
}
