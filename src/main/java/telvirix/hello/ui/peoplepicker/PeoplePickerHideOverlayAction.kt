/*
 * Action that calls updateTab(0, true) only when the overlay header is fully transparent.
 */
package telvirix.hello.ui.peoplepicker

class PeoplePickerHideOverlayAction(
    private val fragment: PeoplePickerFragment,
) : () -> Unit {
    override fun invoke() {
        // This is an exact float comparison, so an alpha of 0.01 does nothing.
        if (fragment.binding.overlayHeaderLayout.alpha == 0.0f) {
            fragment.updateTab(0, true)
        }
    }
}
