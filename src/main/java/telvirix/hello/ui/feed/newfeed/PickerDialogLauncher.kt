/*
 * On each call, builds a sticker sheet from the fragment's component factory and the target's
 * content, then shows it untagged in the parent fragment manager.
 */
package telvirix.hello.ui.feed.newfeed

import reactions.ReactionTarget
import stickers.StickerContent
import stickers.StickerSheet

internal class PickerDialogLauncher(
    private val fragment: MainFeedFragment,
    private val reactionTarget: ReactionTarget
) : Function0<Unit> {
    override fun invoke() {
        val component = this.fragment.component
        StickerSheet.create(
            component.viewModelFactory(),
            StickerContent.Companion.fromTarget(this.reactionTarget)
        ).show(this.fragment.parentFragmentManager, null as String?)
    }
}
