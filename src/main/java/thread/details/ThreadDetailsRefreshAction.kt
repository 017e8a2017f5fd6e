package thread.details

/** Submits the post of the compose view model */
class ThreadDetailsRefreshAction(
    private val viewModel: ThreadComposeViewModel
) : () -> Unit {
    override fun invoke() {
        // Submits on every invocation; this action keeps no in-flight state.
        viewModel.submitPost()
    }
}
