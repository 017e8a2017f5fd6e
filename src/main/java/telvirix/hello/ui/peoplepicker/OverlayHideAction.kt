/*
 * When visible is false, hides the overlay header with GONE; in both cases it then re-enables the
 * header.
 */
package telvirix.hello.ui.peoplepicker

import android.view.View

internal class OverlayHideAction(
    private val visible: Boolean,
    private val fragment: PeoplePickerFragment
) : () -> Unit {
    override fun invoke() {
        if (!visible) {
            fragment.binding.overlayHeaderLayout.visibility = View.GONE
        }
        fragment.binding.overlayHeaderLayout.isEnabled = true
    }
}
