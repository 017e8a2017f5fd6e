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
        // Added after the jump; it finishes the restore on an idle state.
        val listener = ScrollIdleListener(
            fragment,
            position
        )
        binding.commentsRecyclerView.addOnScrollListener(listener)
        // The jump is instant and reports no state change of its own: once it is laid out, an
        // idle list finishes the restore at once (a list still moving waits for its idle state).
        binding.commentsRecyclerView.post {
            listener.onScrollStateChanged(binding.commentsRecyclerView, binding.commentsRecyclerView.scrollState)
        }
    }
}
