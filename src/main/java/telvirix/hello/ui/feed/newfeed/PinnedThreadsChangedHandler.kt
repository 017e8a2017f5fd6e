/*
 * No-argument callback that makes the fragment sync its items each time it is invoked.
 */
package telvirix.hello.ui.feed.newfeed

class PinnedThreadsChangedHandler(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() = fragment.syncItems()
}
