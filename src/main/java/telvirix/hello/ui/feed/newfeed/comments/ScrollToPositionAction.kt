package telvirix.hello.ui.feed.newfeed.comments

import app.binding.PostCommentsBinding

/**
 * Jumps to the item at position.first, then finishes the restore once scrolling goes idle.
 */
internal class ScrollToPositionAction(
    private val binding: PostCommentsBinding,
    private val position: Pair<Int, Int>,
    private val fragment: PostCommentsFragment
) : () -> Unit {
    override fun invoke() {
        binding.commentsRecyclerView.scrollToPosition(position.first)
        // Added after the jump, so the restore waits for the next idle state.
        binding.commentsRecyclerView.addOnScrollListener(
            ScrollIdleListener(
                fragment,
                position
            )
        )
    }
}
