package thread.details

/** Opens the media picker of the compose view model */
class ThreadDetailsCloseAction(
    private val viewModel: ThreadComposeViewModel
) : () -> Unit {
    /**
     * Each invocation calls the view model again; repeated taps are not filtered.
     */
    override fun invoke() {
        viewModel.openMediaPicker()
    }
}
