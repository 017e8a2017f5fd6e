package telvirix.hello.ui.feed.newfeed

import app.friends2.appContainer

class TooltipTapsHandlerD(private val fragment: MainFeedFragment) : (Map<Int, Boolean>, Int) -> Unit {
    /**
     * seenTitle is always false; taps 1 and 2 feed verticals and avatars, and a missing entry
     * counts as false.
     */
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        appContainer.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            seenTitle = false,
            seenVerticals = taps[1] ?: false,
            seenAvatars = taps[2] ?: false,
            seenBucket = false,
            amount = tooltipsCount
        )
        fragment.tooltipRequest = null
    }
}
