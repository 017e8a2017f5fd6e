/*
 * Callback that hands the clicked feed item to the fragment's selectItem.
 */
package telvirix.hello.ui.feed.newfeed

class PinnedThreadClickHandler(private val fragment: MainFeedFragment) : (NewFeedItems) -> Unit {
    override fun invoke(item: NewFeedItems) = fragment.selectItem(item)
}
