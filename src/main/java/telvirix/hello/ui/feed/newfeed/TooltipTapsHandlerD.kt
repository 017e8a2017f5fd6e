/*
 * Finish callback that logs taps 1 and 2 in the second and third slots and the other slots as
 * false, then clears the tooltip request.
 */
package telvirix.hello.ui.feed.newfeed

import app.di3.appComponent

class TooltipTapsHandlerD(private val fragment: MainFeedFragment) : (Map<Int, Boolean>, Int) -> Unit {
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        appComponent.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            false,
            taps[1] ?: false,
            taps[2] ?: false,
            false,
            tooltipsCount
        )
        // Clearing the request ends the pending tooltip state once the flow has been logged.
        fragment.tooltipRequest = null
    }
}
