package thread.details

import thread.ThreadEditViewModel

/** Opens the cover of the edit view model */
class ThreadEditCloseAction(
    private val viewModel: ThreadEditViewModel
) : () -> Unit {
    override fun invoke() {
        // Delegates entirely to the edit view model; each invocation calls it again.
        viewModel.viewCover()
    }
}
