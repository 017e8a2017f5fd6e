package commentlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space under each row of a comments list (not under the last one when skipLast). */
class CommentItemDecoration(private val skipLast: Boolean = false) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (skipLast && position == state.itemCount - 1) return
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
