/*
 * Finish callback that logs tooltip taps to analytics and then clears the fragment's tooltip
 * request. Whether names is empty decides which tap indices feed the first two slots.
 */
package telvirix.hello.ui.feed.newfeed

import app.di3.appComponent

class TooltipTapsHandlerC(
    private val names: Array<String>,
    private val fragment: MainFeedFragment
) : (Map<Int, Boolean>, Int) -> Unit {
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        // With names empty, taps {0: true, 1: false} log the first slot as false and the second as
        // true; the third slot always reads index 2.
        appComponent.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            names.isNotEmpty().let{ if(it) (taps[0] ?: false) else(taps[1] ?: false) },
            names.isNotEmpty().let{ if(it) (taps[1] ?: false) else(taps[0] ?: false) },
            (taps[2] ?: false),
            false,
            tooltipsCount
        )

        fragment.tooltipRequest = null
    }
}
