/*
 * When invoked, smoothly scrolls pagerList to the position fixed at construction.
 */
package telvirix.hello.ui.feed.newfeed

import binding.FeedBinding

class PageScrollAction(
    private val binding: FeedBinding,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        binding.pagerList.smoothScrollToPosition(position)
    }
}
