package thread.details

import thread.ThreadEditViewModel

/** Passes the edit view model to the thread click handler */
class ThreadEditDeleteAction(
    private val viewModel: ThreadEditViewModel
) : () -> Unit {
    /**
     * Same call as ThreadEditConfirmDeleteAction; both hand over the whole view model.
     */
    override fun invoke() = handleThreadClick(viewModel)
}
