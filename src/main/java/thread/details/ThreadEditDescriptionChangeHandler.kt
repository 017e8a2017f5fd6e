package thread.details

import thread.ThreadEditViewModel

/** Details change handler for thread editing; also stores whether the trimmed text is empty */
class ThreadEditDescriptionChangeHandler(
    private val viewModel: ThreadEditViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) = onDescriptionChanged(p1)

    private fun onDescriptionChanged(it: String) {
        viewModel.details = it
        // The text is stored untrimmed, but the flag ignores whitespace, so tabs alone count as
        // empty.
        viewModel.isDetailsEmpty = it.trim().isEmpty()
    }
}
