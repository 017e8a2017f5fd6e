package telvirix.hello.ui.feed.newfeed.comments

import android.view.View
import animation.AnimationUtils2
import app.binding.PostCommentsBinding
import livedata.currentValue

/**
 * Delayed action that shows the reply tip again; it only acts if the comments view model still
 * holds a ReplyingState when it runs.
 */
internal class ReplyTipShowAction(
    private val fragment: PostCommentsFragment,
    private val binding: PostCommentsBinding,
    private val state: ReplyState
) : () -> Unit {
    override fun invoke() {
        val viewModel =
            PostCommentsFragment.commentsViewModelOf(fragment)
        val ctx = viewModel.userProfileLiveData.currentValue()
        // The state may have changed during the delay, so it is read again here rather than
        // trusted from construction.
        if (ctx is ReplyState.ReplyingState) {
            with(binding) {
                replyCancelButton.visibility = View.GONE
                // Throws ClassCastException if state is not a ReplyingState.
                replyTextView.text =
                    (state as ReplyState.ReplyingState)
                        .label()
                AnimationUtils2.animateVisibility(
                    replyTipPanel,
                    true,
                    400L
                )
            }
        }
    }
}
