/*
 * Applies each reply state to the comment input and the reply tip panel. A ReplyingState sets the
 * comment hint and clears the input unless refresh is set. If the tip is visible, it also fades
 * the tip out and schedules a show and a later hide. A ReplyModeState shows the tip with its text,
 * the cancel button and the reply hint, and may prefill a mention.
 */
package telvirix.hello.ui.feed.newfeed.comments

import android.view.View
import animation.AnimationUtils2
import databinding.FragmentPostCommentsBinding
import app.resources.StringResources

internal class CommentsStateHandler(
    private val binding: FragmentPostCommentsBinding,
    private val fragment: PostCommentsFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null or non-ReplyState value makes this cast throw.
        val replyingState =
            p1 as ReplyState

        when (replyingState) {
            is ReplyState.ReplyingState -> {
                // Hide the open reply tip, show it again shortly and hide it later on
                if (binding.replyTipPanel.visibility == View.VISIBLE) {
                    AnimationUtils2.animateVisibility(binding.replyTipPanel, false, 100)
                    // Both delayed actions recheck the view model's latest state when they run, so
                    // they do nothing once it is no longer a ReplyingState.
                    fragment.runDelayed(
                        ReplyTipShowAction(fragment, binding, replyingState),
                        200
                    )

                    fragment.runDelayed(
                        ReplyTipHideAction(fragment, binding),
                        1800
                    )
                }

                binding.inputPanel.binding.inputEditText
                    .setHint(StringResources.commentHint)

                // A refresh keeps the typed text and mentions.
                if (!replyingState.refresh) {
                    binding.inputPanel.binding.inputEditText.setText("")
                    binding.inputPanel.binding.inputEditText.clearMentions()
                }
            }

            is ReplyState.ReplyModeState -> {
                AnimationUtils2.animateVisibility(binding.replyTipPanel, true, 100)
                binding.replyCancelButton.visibility = View.VISIBLE
                binding.inputPanel.binding.inputEditText
                    .setHint(StringResources.replyHint)
                binding.replyTipTextView.text = replyingState.text
                binding.inputPanel.binding.inputEditText.setText("")
                binding.inputPanel.binding.inputEditText.clearMentions()

                // The input was just emptied, so an inserted mention and its trailing space start
                // the text.
                replyingState.mention?.let { mention ->
                    binding.inputPanel.binding.inputEditText
                        .insertMention(mention)
                    binding.inputPanel.binding.inputEditText
                        .append(" ")
                }
            }

            // Editing one's own comment keeps the input as it is.
            else -> {}
        }
    }
}
