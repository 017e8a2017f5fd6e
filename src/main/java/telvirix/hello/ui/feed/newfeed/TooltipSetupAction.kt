/*
 * Adds four tooltips to a sequence in a fixed order (avatars, titled, vertical, bottom right),
 * then sets TooltipTapsHandlerE as the finish handler before showSequence, so the handler is
 * registered before the sequence starts.
 */
package telvirix.hello.ui.feed.newfeed

import telvirix.hello.ui.tooltips.TooltipConfig
import tooltips.TooltipSequence

class TooltipSetupAction(
    private val avatarsTooltip: TooltipConfig.TopLeftAvatarsTooltip,
    private val titledTooltip: TooltipConfig.TopLeftTitledTooltip,
    private val verticalTooltip: TooltipConfig.TopLeftVerticalTooltip,
    private val bottomRightTooltip: TooltipConfig.BottomRightTooltip,
    private val fragment: MainFeedFragment
) : (TooltipSequence) -> Unit {
    override fun invoke(sequence: TooltipSequence) {
        // The order of these addTooltip calls is the order in which the tooltips are handed to the
        // sequence.
        sequence.addTooltip(avatarsTooltip)
        sequence.addTooltip(titledTooltip)
        sequence.addTooltip(verticalTooltip)
        sequence.addTooltip(bottomRightTooltip)
        sequence.setOnFinished(TooltipTapsHandlerE(fragment))
        sequence.showSequence()
    }
}
