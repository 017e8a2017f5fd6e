/*
 * A (String) -> Unit callback that writes each new title string into the edit view model as
 * received, without trimming.
 */
package thread.details

import thread.ThreadEditViewModel

/** Title change handler for thread editing */
class ThreadEditTitleChangeHandler(
    private val viewModel: ThreadEditViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) = onTitleChanged(p1)

    private fun onTitleChanged(it: String) {
        viewModel.title = it
    }
}
