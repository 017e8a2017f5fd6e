/*
 * Runnable that hides the TextView it holds when it runs.
 */
package telvirix.hello.ui.peoplepicker

import android.view.View
import android.widget.TextView

class PeoplePickerHideRunnable(
    private val view: TextView,
) : Runnable {
    override fun run() {
        // GONE also removes the view from layout, unlike INVISIBLE.
        view.visibility = View.GONE
    }
}
