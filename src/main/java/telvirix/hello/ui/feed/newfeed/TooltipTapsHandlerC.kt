package telvirix.hello.ui.feed.newfeed

import app.friends2.appContainer

class TooltipTapsHandlerC(
    private val names: Array<String>,
    private val fragment: MainFeedFragment
) : (Map<Int, Boolean>, Int) -> Unit {
    /**
     * seenTitle and seenVerticals swap between taps 0 and 1 depending on whether names is empty.
     * seenAvatars always reads tap 2.
     */
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        appContainer.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            seenTitle = names.isNotEmpty().let{ if(it) (taps[0] ?: false) else(taps[1] ?: false) },
            seenVerticals = names.isNotEmpty().let{ if(it) (taps[1] ?: false) else(taps[0] ?: false) },
            seenAvatars = (taps[2] ?: false),
            seenBucket = false,
            amount = tooltipsCount
        )

        fragment.tooltipRequest = null
    }
}
