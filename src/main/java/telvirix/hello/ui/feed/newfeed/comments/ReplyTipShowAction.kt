/*
 * Reshows the reply tip after a delay. When run, it checks the view model's latest state, and only
 * if that is a ReplyingState does it hide the cancel button, set the tip text and fade the panel
 * in over 400.
 */
package telvirix.hello.ui.feed.newfeed.comments

import android.view.View
import animation.AnimationUtils2
import databinding.FragmentPostCommentsBinding
import app.viewmodel.latestValue

internal class ReplyTipShowAction(
    private val fragment: PostCommentsFragment,
    private val binding: FragmentPostCommentsBinding,
    private val state: ReplyState
) : () -> Unit {
    override fun invoke() {
        val viewModel =
            fragment.viewModel
        // Checked at run time, so a switch to another state before then leaves the panel
        // untouched.
        val ctx = viewModel.userProfileLiveData.latestValue
        if (ctx is ReplyState.ReplyingState) {
            with(binding) {
                replyCancelButton.visibility = View.GONE
                // Uses the reply text of the state read above.
                replyTipTextView.text =
                    ctx
                        .text
                AnimationUtils2.animateVisibility(
                    replyTipPanel,
                    true,
                    400L
                )
            }
        }
    }
}
