/*
 * Finishes a scroll restore. On the first change to an idle scroll state, the adapter receives
 * both values of the saved pair and the listener removes itself, so each listener restores at most
 * once.
 */
package telvirix.hello.ui.feed.newfeed.comments

import androidx.recyclerview.widget.RecyclerView
import logging.Logger

// Hands the saved position to the adapter once scrolling has settled, then detaches itself.
internal class ScrollIdleListener(
    private val fragment: PostCommentsFragment,
    private val position: Pair<Int, Int>
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        // Dragging and settling states are ignored; only idle triggers the restore.
        if (newState ==
            RecyclerView.SCROLL_STATE_IDLE
        ) {
            val adapter = PostCommentsFragment.adapterOf(fragment)
            adapter.restoreScroll(
                position.first,
                position.second
            )
            // Removed after the restore so later idle states do not restore again.
            recyclerView.removeOnScrollListener(this)
            Logger.log("Local listener removed")
        }
    }
}
