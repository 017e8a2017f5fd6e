package telvirix.hello.ui.feed.newfeed

import app.friends2.appContainer

class TooltipTapsHandler(private val fragment: MainFeedFragment): (Map<Int, Boolean>, Int) -> Unit {
    /**
     * Tap 0 feeds seenBucket and tap 1 feeds seenVerticals; a missing entry counts as unseen.
     */
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        appContainer.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            seenTitle = false,
            seenVerticals = taps[1] ?: false,
            seenAvatars = false,
            seenBucket = taps[0] ?: false,
            amount = tooltipsCount
        )

        // Clears the fragment's pending tooltip request.
        fragment.tooltipRequest = null
    }
}
