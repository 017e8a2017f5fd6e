/*
 * Finish callback that reports onboarding tooltip taps to analytics, then clears the fragment's
 * pending tooltip request.
 */
package telvirix.hello.ui.feed.newfeed

import app.di3.appComponent

class TooltipTapsHandler(private val fragment: MainFeedFragment): (Map<Int, Boolean>, Int) -> Unit {
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        // Taps 1 and 0 fill the second and fourth slots, the other slots are logged as false, and
        // a missing key counts as not tapped.
        appComponent.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            false,
            taps[1] ?: false,
            false,
            taps[0] ?: false,
            tooltipsCount
        )

        fragment.tooltipRequest = null
    }
}
