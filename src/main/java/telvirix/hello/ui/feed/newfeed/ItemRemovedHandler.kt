/*
 * Callback that asks the fragment to update its post button visibility.
 */
package telvirix.hello.ui.feed.newfeed

class ItemRemovedHandler(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() = fragment.updatePostButtonVisibility()
}
