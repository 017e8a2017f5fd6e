/*
 * No-argument callback that forwards each call to the fragment's onPersonClick.
 */
package telvirix.hello.ui.feed.newfeed

class FeedCommandHandler(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() = fragment.onPersonClick()
}
