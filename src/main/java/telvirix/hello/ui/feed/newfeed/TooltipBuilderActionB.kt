/*
 * Builds a sequence of up to four tooltips in this order: avatars only when names is non-empty,
 * then titled, then vertical, then bottom-right only while the header is not collapsed.
 * TooltipTapsHandlerB gets the same names so it can shift tap indices to match the tooltips
 * actually added.
 */
package telvirix.hello.ui.feed.newfeed

import telvirix.hello.ui.tooltips.TooltipConfig
import postitems.ThreadHeaderItem
import tooltips.TooltipSequence

class TooltipBuilderActionB(
    private val names: Array<String>,
    private val avatars: TooltipConfig.TopLeftAvatarsTooltip,
    private val titled: TooltipConfig.TopLeftTitledTooltip,
    private val vertical: TooltipConfig.TopLeftVerticalTooltip,
    private val header: ThreadHeaderItem,
    private val bottomRight: TooltipConfig.BottomRightTooltip,
    private val fragment: MainFeedFragment
): (TooltipSequence) -> Unit {
    override fun invoke(builder: TooltipSequence) {
        // With no names and an expanded header, the order becomes titled 0, vertical 1,
        // bottom-right 2.
        if(names.isNotEmpty()) builder.addTooltip(avatars)
        builder.addTooltip(titled)
        builder.addTooltip(vertical)
        if(!header.isCollapsed()) builder.addTooltip(bottomRight)
        builder.onFinished = TooltipTapsHandlerB(names, fragment)
        builder.showSequence()
    }
}
