package thread.details

import thread.ThreadEditViewModel

/** Passes the edit view model to the thread click handler */
class ThreadEditConfirmDeleteAction(
    private val viewModel: ThreadEditViewModel
) : () -> Unit {
    /**
     * Identical to ThreadEditDeleteAction; the whole view model is passed, not just the thread.
     */
    override fun invoke() = handleThreadClick(viewModel)
}
