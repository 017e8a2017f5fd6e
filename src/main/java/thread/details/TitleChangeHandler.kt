package thread.details

/** Title change handler for thread details */
class TitleChangeHandler(
    private val viewModel: ThreadComposeViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) = onTitleChanged(p1)

    private fun onTitleChanged(it: String) {
        // Stores the raw text unchanged; no trimming or length check happens here.
        viewModel.setTitle(it)
    }
}
