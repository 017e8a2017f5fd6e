package threadheader

import android.widget.Button
import app.feed.ui.ButtonStyler

/** Styles the feed's floating post button like the thread header's: private threads get the member style. */
object PostButtonStyle {
    @JvmStatic
    fun update(button: Button, isPrivate: Boolean) = ButtonStyler.INSTANCE.applyButtonStyle(button, isPrivate)
}
