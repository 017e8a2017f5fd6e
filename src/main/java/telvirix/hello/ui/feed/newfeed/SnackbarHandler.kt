/*
 * Callback that first tells the threads view model the snackbar was shown, then displays the
 * snackbar message through the fragment.
 */
package telvirix.hello.ui.feed.newfeed

import loading.showMessage
import app.resources.StringResources

class SnackbarHandler(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.threadsViewModel.onSnackbarShown()
        fragment.showMessage(StringResources.snackbarMessage)
    }
}
