/*
 * Shows the home screen's thread strip through a diffing delegate adapter with three delegates:
 * two for threads and ChipDelegate for the Footer and Loading objects. Every tap goes to the same
 * onSelect. A data observer, registered when the adapter is built, calls onItemsChanged on each
 * full change, range insert, range removal and move.
 */
package adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapters.ThreadAdapter
import app.feed.adapters.ThreadDelegate2
import app.resources.StringResources
import delegates.AdapterDelegate
import delegates.DelegateAdapter
import diff.ListItemDiffCallback
import sections.ListItem
import telvirix.hello.ui.feed.newfeed.NewFeedItems

/**
 * The home screen's thread strip: "new thread", the pinned threads, "all threads" (and a loading chip).
 * A tap hands the entry to onSelect; onItemsChanged runs whenever the strip's entries change.
 */
class ThreadHeaderViewHolderAdapter(
    onSelect: (NewFeedItems) -> Unit,
    private val onItemsChanged: () -> Unit,
) : DelegateAdapter(ListItemDiffCallback()) {
    init {
        delegatesManager.addDelegate(ThreadAdapter(onSelect))
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(ThreadDelegate2(onSelect) as com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ListItem>>)
        delegatesManager.addDelegate(ChipDelegate(onSelect))
        // Range-changed notifications are not overridden, so in-place content updates do not call
        // onItemsChanged; only full changes and changes to the set or order of entries do.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = onItemsChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onItemsChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onItemsChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onItemsChanged()
        })
    }

    /** The "all threads" and loading chips. */
    private class ChipDelegate(private val onSelect: (NewFeedItems) -> Unit) :
        AdapterDelegate<ListItem, ListItem, ChipDelegate.ChipHolder>() {
        class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Identity checks: only those exact Footer and Loading instances match.
         */
        override fun isItemType(item: ListItem, items: List<ListItem>, position: Int) =
            item === NewFeedItems.Footer || item === NewFeedItems.Loading

        override fun onCreateViewHolder(parent: ViewGroup): ChipHolder {
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            return ChipHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
            })
        }

        override fun bindItem(item: ListItem, holder: ChipHolder, payloads: List<Any>) {
            // Only the Footer chip has text and a tap, and that tap hands the Footer itself to
            // onSelect.
            if (item === NewFeedItems.Footer) {
                holder.text.setText(StringResources.allThreadsChip)
                holder.text.setOnClickListener { onSelect(NewFeedItems.Footer) }
            } else {
                // The Loading chip clears its text and listener because a recycled holder may last
                // have shown the Footer.
                holder.text.text = null
                holder.text.setOnClickListener(null)
            }
        }
    }
}
