/*
 * No-argument callback that asks the members view model to load more.
 */
package telvirix.hello.ui.feed.newfeed

class LoadMoreHandler(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() = fragment.membersViewModel.loadMore()
}
