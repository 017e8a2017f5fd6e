package thread.details

/** Opens the media picker of the compose view model */
class ThreadDetailsSaveAction(
    private val viewModel: ThreadComposeViewModel
) : () -> Unit {
    override fun invoke() {
        // Same call as ThreadDetailsCloseAction; both open the media picker.
        viewModel.openMediaPicker()
    }
}
