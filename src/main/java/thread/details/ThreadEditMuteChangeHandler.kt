package thread.details

import thread.ThreadEditViewModel

/** Updates the follow-only flag of the edit view model */
class ThreadEditMuteChangeHandler(
    private val viewModel: ThreadEditViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onMuteChanged(p1)

    private fun onMuteChanged(it: Boolean) {
        // Writes the toggle value straight through to the edit view model.
        viewModel.isFollowOnly = it
    }
}
