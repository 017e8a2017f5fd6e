/*
 * Builds the same conditional sequence as the B variant, with avatars only when names is non-empty
 * and bottom-right only while the header is expanded. It then attaches TooltipTapsHandlerC, which
 * gets names so it can map tap indices, and shows the sequence.
 */
package telvirix.hello.ui.feed.newfeed

import telvirix.hello.ui.tooltips.TooltipConfig
import postitems.ThreadHeaderItem
import tooltips.TooltipSequence

class TooltipBuilderActionC(
    private val names: Array<String>,
    private val avatars: TooltipConfig.TopLeftAvatarsTooltip,
    private val titled: TooltipConfig.TopLeftTitledTooltip,
    private val vertical: TooltipConfig.TopLeftVerticalTooltip,
    private val header: ThreadHeaderItem,
    private val bottomRight: TooltipConfig.BottomRightTooltip,
    private val fragment: MainFeedFragment
): (TooltipSequence) -> Unit {
    override fun invoke(builder: TooltipSequence) {
        // With names present and a collapsed header, the order is avatars 0, titled 1, vertical 2.
        if(names.isNotEmpty()) builder.addTooltip(avatars)
        builder.addTooltip(titled)
        builder.addTooltip(vertical)
        if(!header.isCollapsed()) builder.addTooltip(bottomRight)
        builder.onFinished = TooltipTapsHandlerC(names, fragment)
        builder.showSequence()
    }
}
