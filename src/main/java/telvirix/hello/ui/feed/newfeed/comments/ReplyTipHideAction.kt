/*
 * When run, fades the reply tip panel out over 400, but only if the view model's latest state is
 * still a ReplyingState.
 */
package telvirix.hello.ui.feed.newfeed.comments

import animation.AnimationUtils2
import databinding.FragmentPostCommentsBinding
import app.viewmodel.latestValue

internal class ReplyTipHideAction(
    private val fragment: PostCommentsFragment,
    private val binding: FragmentPostCommentsBinding
) : () -> Unit {
    override fun invoke() {
        val viewModel =
            fragment.viewModel
        // Read at run time rather than when scheduled, so a state change in between leaves the
        // panel as it is.
        val ctx = viewModel.userProfileLiveData.latestValue
        if (ctx is ReplyState.ReplyingState) {
            AnimationUtils2.animateVisibility(
                binding.replyTipPanel,
                false,
                400L
            )
        }
    }
}
