/*
 * Collects the view model's scroll reset flow, sending feedList to the top on each emission.
 */
package telvirix.hello.ui.feed.newfeed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.scrollResetCoroutine(
    fragment: MainFeedFragment
) {
    fragment.threadsViewModel.getScrollResetFlow().collect(ResetScrollCollector(fragment))
}
