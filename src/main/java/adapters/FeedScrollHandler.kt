package adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolling of a feed list: hands the feed the last row shown (so it can load the next page in time)
 * and the list's scroll offset to the screen.
 */
class FeedScrollHandler(
    private val feedAdapter: ((Int) -> Unit)?,
    private val onScrollByPosition: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = layoutManager.findLastVisibleItemPosition()
        if (last != RecyclerView.NO_POSITION) feedAdapter?.invoke(last)
        onScrollByPosition(recyclerView.computeVerticalScrollOffset())
    }
}
