package telvirix.hello.ui.feed.newfeed

import app.di3.appComponent

class TooltipTapsHandlerB(
    private val names: Array<String>,
    private val fragment: MainFeedFragment
) : (Map<Int, Boolean>, Int) -> Unit {
    /**
     * With no names, seenTitle is always false. With names, seenTitle reads tap 0, seenVerticals
     * tap 1 and seenAvatars tap 2.
     */
    override fun invoke(taps: Map<Int, Boolean>, tooltipsCount: Int) {
        // Without names the avatars tooltip is skipped, so the tap indices move down by one
        appComponent.onboardingAnalytics.logOnboardingTooltipFlowEnd(
            names.isNotEmpty().let{ if(it) (taps[0] ?: false) else false },
            names.isNotEmpty().let{ if(it) (taps[1] ?: false) else(taps[0] ?: false) },
            names.isNotEmpty().let{ if(it) (taps[2] ?: false) else (taps[1] ?: false) },
            false,
            tooltipsCount
        )

        // Clears the fragment's pending tooltip request.
        fragment.tooltipRequest = null
    }
}
