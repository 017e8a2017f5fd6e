/*
 * Fills a tooltip sequence with the titled and vertical tooltips, adds the description tooltip
 * only while the thread header is expanded, attaches a TooltipTapsHandler for the end of the flow
 * and then shows the sequence.
 */
package telvirix.hello.ui.feed.newfeed

import telvirix.hello.ui.tooltips.TooltipConfig
import postitems.ThreadHeaderItem
import tooltips.TooltipSequence

class TooltipBuilderAction(
    private val titled: TooltipConfig.TopLeftTitledTooltip,
    private val vertical: TooltipConfig.TopLeftVerticalTooltip,
    private val header: ThreadHeaderItem,
    private val description: TooltipConfig.BottomRightDescriptionTooltip,
    private val fragment: MainFeedFragment
): (TooltipSequence) -> Unit {
    override fun invoke(builder: TooltipSequence) {
        builder.addTooltip(titled)
        builder.addTooltip(vertical)
        // Tooltips are numbered in the order they are added, so the order is titled 0, vertical 1
        // and, when present, description 2.
        if(!header.isCollapsed()) builder.addTooltip(description)
        // Set before showSequence so the handler is already in place when the sequence runs.
        builder.onFinished = TooltipTapsHandler(fragment)
        builder.showSequence()
    }
}
