/*
 * Starts a CenteringSmoothScroller toward the given position on the pager layout manager, sizing
 * it from the header's width at run time.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.recyclerview.widget.RecyclerView
import binding.FeedBinding
import extensions.dpToPx
import kotlin.math.max
import scroll.CenteringSmoothScroller

class PagerScrollRunnable(
    private val binding: FeedBinding,
    private val fragment: MainFeedFragment,
    private val view: RecyclerView,
    private val position: Int,
    private val layoutManager: PagerLayoutManager
) : Runnable {
    override fun run() {
        val width = binding.header.width
        // Header width minus 4dp, floored at 56dp: a 40dp-wide header gives 36dp, so 56dp is used.
        val maxWidth = max(
            width - dpToPx(fragment, 4f), 
            dpToPx(fragment, 56f)
        )
        val scroller = CenteringSmoothScroller(view.context, maxWidth)
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }
}
