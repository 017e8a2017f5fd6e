/*
 * On each emission, smoothly scrolls feedList back to its first item.
 */
package telvirix.hello.ui.feed.newfeed

import kotlinx.coroutines.flow.FlowCollector

class ResetScrollCollector(
    private val fragment: MainFeedFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.feedList.smoothScrollToPosition(0)
    }
}
