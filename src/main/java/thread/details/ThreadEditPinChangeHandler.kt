package thread.details

import thread.ThreadEditViewModel

/** Updates the locked flag of the edit view model */
class ThreadEditPinChangeHandler(
    private val viewModel: ThreadEditViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onPinChanged(p1)

    private fun onPinChanged(it: Boolean) {
        // Stores the toggle value as given; this handler keeps no state.
        viewModel.isLocked = it
    }
}
