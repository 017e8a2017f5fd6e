/*
 * Finish callback that logs taps 0, 2 and 3 in the first three analytics slots, skipping index 1,
 * then clears the fragment's tooltip request.
 */
package telvirix.hello.ui.feed.newfeed

import app.di3.appComponent

class TooltipTapsHandlerE(private val fragment: MainFeedFragment) : (Map<Int, Boolean>, Int) -> Unit {
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        // Any absent index, such as 3 in a three-tooltip run, logs as false.
        appComponent.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            taps[0] ?: false,
            taps[2] ?: false,
            taps[3] ?: false,
            false,
            tooltipsCount
        )
        fragment.tooltipRequest = null
    }
}
