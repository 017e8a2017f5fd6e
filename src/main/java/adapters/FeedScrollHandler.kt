package adapters

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapters.ScrollAware
import app.loading.getVisibleHeightPercent

/**
 * Scrolling of a feed list: hands the feed the last row shown (so it can load the next page in time)
 * and the list's scroll offset to the screen; each row that follows scrolling (ScrollAware) gets the share of its anchor
 * that shows, in percent (a post's video plays when more than half of it shows).
 */
class FeedScrollHandler(
    private val feedAdapter: ((Int) -> Unit)?,
    private val onScrollByPosition: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    private val rect = Rect()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = layoutManager.findLastVisibleItemPosition()
        if (last != RecyclerView.NO_POSITION) feedAdapter?.invoke(last)
        onScrollByPosition(recyclerView.computeVerticalScrollOffset())
        for (i in 0 until recyclerView.childCount) {
            val row = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? ScrollAware ?: continue
            row.onScrolled(row.anchorView.getVisibleHeightPercent(rect))
        }
    }
}
