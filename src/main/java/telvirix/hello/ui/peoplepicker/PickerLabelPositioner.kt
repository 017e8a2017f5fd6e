/*
 * Places the label so its bottom edge lands at yPosition less the fragment root's screen Y, then
 * fades it in; the label's height is read when this runs.
 */
package telvirix.hello.ui.peoplepicker

import android.widget.TextView
import app.animation.AnimationUtils2
import app.loading.getScreenY

internal class PickerLabelPositioner(
    private val textView: TextView,
    private val yPosition: Float,
    private val fragment: PeoplePickerFragment,
) : Runnable {
    override fun run() {
        textView.run {
            y = yPosition - fragment.binding.root.getScreenY() - height
        }
        AnimationUtils2.fadeIn(textView)
    }
}
