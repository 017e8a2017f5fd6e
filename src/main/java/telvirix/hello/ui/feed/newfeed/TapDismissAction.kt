/*
 * Finish callback that clears fragment.tooltipRequest, ignoring both the taps map and the index.
 */
package telvirix.hello.ui.feed.newfeed

class TapDismissAction(
    private val fragment: MainFeedFragment
) : (Map<*, *>, Int) -> Unit {
    override fun invoke(taps: Map<*, *>, index: Int) {
        fragment.tooltipRequest = null
    }
}
