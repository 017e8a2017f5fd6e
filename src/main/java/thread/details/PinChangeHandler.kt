package thread.details

/** Updates the anonymous flag of the compose view model */
class PinChangeHandler(
    private val viewModel: ThreadComposeViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onPinChanged(p1)

    private fun onPinChanged(it: Boolean) {
        // Stores the toggle value as given; this handler keeps no state.
        viewModel.setAnonymous(it)
    }
}
