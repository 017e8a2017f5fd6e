/*
 * Builds a fixed three-tooltip sequence of titled, vertical and bottom-right tooltips, then shows
 * it with TooltipTapsHandlerD attached as the finish callback.
 */
package telvirix.hello.ui.feed.newfeed

import telvirix.hello.ui.tooltips.TooltipConfig
import tooltips.TooltipSequence

class TooltipBuilderActionD(
    private val titled: TooltipConfig.TopLeftTitledTooltip,
    private val vertical: TooltipConfig.TopLeftVerticalTooltip,
    private val bottomRight: TooltipConfig.BottomRightTooltip,
    private val fragment: MainFeedFragment
): (TooltipSequence) -> Unit {
    override fun invoke(builder: TooltipSequence) {
        builder.addTooltip(titled)
        builder.addTooltip(vertical)
        // No header check here, so the indices always stay titled 0, vertical 1, bottom-right 2.
        builder.addTooltip(bottomRight)
        builder.onFinished = TooltipTapsHandlerD(fragment)
        builder.showSequence()
    }
}
