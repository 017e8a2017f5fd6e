package telvirix.hello.ui.feed.newfeed

import app.friends2.appContainer

class TooltipTapsHandlerE(private val fragment: MainFeedFragment) : (Map<Int, Boolean>, Int) -> Unit {
    /**
     * Reads taps 0, 2 and 3 and never tap 1; a missing entry counts as unseen.
     */
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        appContainer.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            seenTitle = taps[0] ?: false,
            seenVerticals = taps[2] ?: false,
            seenAvatars = taps[3] ?: false,
            seenBucket = false,
            amount = tooltipsCount
        )
        fragment.tooltipRequest = null
    }
}
