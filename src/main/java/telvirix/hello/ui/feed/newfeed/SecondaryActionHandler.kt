/*
 * No-argument callback that triggers the threads view model's secondary action.
 */
package telvirix.hello.ui.feed.newfeed

class SecondaryActionHandler(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() = fragment.threadsViewModel.performSecondaryAction()
}
