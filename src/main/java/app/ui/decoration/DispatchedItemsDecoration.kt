package app.ui.decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches a list adapter's data: every time the adapter dispatches a change of its rows (a new list diffed in, rows
 * inserted, removed, moved or changed), the listener runs.
 */
class DispatchedItemsDecoration(private val listener: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = listener()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = listener()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = listener()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = listener()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = listener()
}
