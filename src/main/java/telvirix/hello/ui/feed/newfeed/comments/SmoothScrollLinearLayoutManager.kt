/*
 * Keeps LinearLayoutManager layout but routes smooth scrolls to a position through
 * PositionSmoothScroller instead of the default scroller.
 */
package telvirix.hello.ui.feed.newfeed.comments

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.PositionSmoothScroller

internal class SmoothScrollLinearLayoutManager(
    context: Context
) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // Each call builds a new scroller aimed at the requested position and hands it to
        // startSmoothScroll.
        val smoothScroller =
            PositionSmoothScroller(
                recyclerView.context
            ).apply {
                targetPosition = position
            }
        startSmoothScroll(
            smoothScroller
        )
    }
}
