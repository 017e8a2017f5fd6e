/*
 * Shows the overlay header when visible is true and otherwise does nothing; the enabled state is
 * never touched.
 */
package telvirix.hello.ui.peoplepicker

import android.view.View

internal class OverlayShowAction(
    private val visible: Boolean,
    private val fragment: PeoplePickerFragment
) : () -> Unit {
    override fun invoke() {
        if (visible) {
            fragment.binding.overlayHeaderLayout.visibility = View.VISIBLE
        }
    }
}
