package thread.details

/** Body change handler for thread details; also stores whether the trimmed body is empty */
class DescriptionChangeHandler(
    private val viewModel: ThreadComposeViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) = onDescriptionChanged(p1)

    private fun onDescriptionChanged(it: String) {
        viewModel.setBody(it)
        // Whitespace-only text such as three spaces still sets this flag to true.
        viewModel.setEnabled(it.trim().isEmpty())
    }
}
