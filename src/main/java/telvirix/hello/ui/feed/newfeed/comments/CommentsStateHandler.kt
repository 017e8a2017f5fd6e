package telvirix.hello.ui.feed.newfeed.comments

import android.view.View
import animation.AnimationUtils2
import app.binding.PostCommentsBinding
import app.resources.StringResources

internal class CommentsStateHandler(
    private val binding: PostCommentsBinding,
    private val fragment: PostCommentsFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Throws ClassCastException unless the value is a ReplyState.
        val replyingState =
            p1 as ReplyState

        when (replyingState) {
            is ReplyState.ReplyingState -> {
                // Hide the open reply tip, show it again shortly and hide it later on
                if (binding.replyTipPanel.visibility == View.VISIBLE) {
                    AnimationUtils2.animateVisibility(binding.replyTipPanel, false, 100)
                    PostCommentsFragment.runDelayed(
                        fragment = fragment,
                        action = ReplyTipShowAction(fragment, binding, replyingState),
                        delay = 200
                    )

                    PostCommentsFragment.runDelayed(
                        fragment = fragment,
                        action = ReplyTipHideAction(fragment, binding),
                        delay = 1800
                    )
                }

                binding.composer.binding.inputEditText
                    .setHint(StringResources.commentHint)

                // An active reply keeps its draft; otherwise text and mentions are cleared.
                if (!replyingState.isActive()) {
                    binding.composer.binding.inputEditText.setText("")
                    binding.composer.binding.inputEditText.clearMentions()
                }
            }

            is ReplyState.ReplyModeState -> {
                // The cancel button is shown only in reply mode and hidden again by
                // ReplyTipShowAction.
                AnimationUtils2.animateVisibility(binding.replyTipPanel, true, 100)
                binding.replyCancelButton.visibility = View.VISIBLE
                binding.composer.binding.inputEditText
                    .setHint(StringResources.replyHint)
                binding.replyTextView.text = replyingState.label()
                // Cleared first, so any mention below becomes the only content of the field.
                binding.composer.binding.inputEditText.setText("")
                binding.composer.binding.inputEditText.clearMentions()

                replyingState.mention()?.let { mention ->
                    binding.composer.binding.inputEditText
                        .insertMention(mention)
                    // A trailing space keeps the next typed text out of the mention.
                    binding.composer.binding.inputEditText
                        .append(" ")
                }
            }
        }
    }
}
