/*
 * No-argument callback that forwards each call to the fragment's notification permission request.
 */
package telvirix.hello.ui.feed.newfeed

class ClearFeedAction(private val fragment: MainFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestNotificationPermission()
    }
}
