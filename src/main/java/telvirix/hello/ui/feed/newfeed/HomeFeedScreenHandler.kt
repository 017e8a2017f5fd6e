package telvirix.hello.ui.feed.newfeed

import app.friends2.appContainer

class HomeFeedScreenHandler(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() {
        // The screen open is logged before the feed opens, so it is recorded first.
        appContainer.screenAnalytics.logScreenOpen("Home_feed_screen")
        fragment.threadsViewModel.openHomeFeed()
    }
}
