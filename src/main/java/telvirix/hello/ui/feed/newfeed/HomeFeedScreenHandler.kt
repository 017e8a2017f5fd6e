/*
 * Callback that first logs a home feed open event to analytics, then asks the threads view model
 * to open the home feed.
 */
package telvirix.hello.ui.feed.newfeed

import app.di3.appComponent

class HomeFeedScreenHandler(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() {
        appComponent.feedAnalytics.trackHomeFeedScreenOpen()
        fragment.threadsViewModel.openHomeFeed()
    }
}
