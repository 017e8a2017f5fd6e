package thread.details

/** Updates the posting flag of the compose view model */
class MuteChangeHandler(
    private val viewModel: ThreadComposeViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onMuteChanged(p1)

    private fun onMuteChanged(it: Boolean) {
        // Writes the toggle value straight through, even when it is unchanged.
        viewModel.setPosting(it)
    }
}
