package loading

import android.view.View
import android.view.ViewGroup

/** Sets the given margins of the view (the others stay), e.g. the status bar's height as its top margin. */
fun View.applyInsetMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}
