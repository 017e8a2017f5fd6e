package telvirix.hello.ui.feed.newfeed.comments

import animation.AnimationUtils2
import app.binding.PostCommentsBinding
import livedata.currentValue

/**
 * Delayed action that hides the reply tip.
 */
internal class ReplyTipHideAction(
    private val fragment: PostCommentsFragment,
    private val binding: PostCommentsBinding
) : () -> Unit {
    override fun invoke() {
        val viewModel =
            PostCommentsFragment.commentsViewModelOf(fragment)
        val ctx = viewModel.userProfileLiveData.currentValue()
        // Does nothing if the state has left ReplyingState before this runs, so a newer state
        // keeps its panel.
        if (ctx is ReplyState.ReplyingState) {
            AnimationUtils2.animateVisibility(
                binding.replyTipPanel,
                false,
                400L
            )
        }
    }
}
