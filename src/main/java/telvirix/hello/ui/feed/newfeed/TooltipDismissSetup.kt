/*
 * Fills a tooltip sequence with only the titled tooltip, sets TapDismissAction as its finish
 * handler, then shows it, so the handler is in place before display.
 */
package telvirix.hello.ui.feed.newfeed

import telvirix.hello.ui.tooltips.TooltipConfig
import tooltips.TooltipSequence

class TooltipDismissSetup(
    private val titledTooltip: TooltipConfig.TopLeftTitledTooltip,
    private val fragment: MainFeedFragment
) : (TooltipSequence) -> Unit {
    override fun invoke(sequence: TooltipSequence) {
        sequence.addTooltip(titledTooltip)
        sequence.setOnFinished(TapDismissAction(fragment))
        sequence.showSequence()
    }
}
