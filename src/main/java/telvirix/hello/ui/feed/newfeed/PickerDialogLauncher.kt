package telvirix.hello.ui.feed.newfeed

import reactions.ReactionTarget
import stickers.StickerContent
import stickers.StickerDialog

/**
 * Shows the sticker dialog for the target through the parent fragment manager, with no tag.
 */
internal class PickerDialogLauncher(
    private val fragment: MainFeedFragment,
    private val reactionTarget: ReactionTarget
) : Function0<Unit> {
    override fun invoke() {
        val component = this.fragment.component
        StickerDialog.Companion.create(
            component.getFeedRepository(),
            StickerContent.Companion.fromTarget(this.reactionTarget)
        ).show(this.fragment.parentFragmentManager, null as String?)
    }
}
