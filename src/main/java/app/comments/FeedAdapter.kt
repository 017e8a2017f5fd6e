/*
 * Builds a delegate adapter with three row kinds: thread rows from ThreadItemDelegate (with the
 * open and pin callbacks), header rows for CommentHeader items and a spinner row for LoadingItem.
 * submitList passes the new list to the base adapter's update, which was built with
 * ListItemDiffCallback to compare items. Each item goes to the delegate whose type check accepts
 * it.
 */
package app.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapters.ThreadItemDelegate
import app.listitems.LoadingItem
import app.resources.LayoutIds
import app.resources.ResourceIds2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import delegates.DelegateAdapter
import diff.ListItemDiffCallback
import feed.comment.CommentHeader
import postitems.ThreadListItem
import sections.ListItem

/** The all-threads list: section headers, thread rows (open, pin/unpin), and the loading row. */
class FeedAdapter(
    onThreadClick: (ThreadListItem) -> Unit,
    onPinClick: (ThreadListItem) -> Unit,
) : DelegateAdapter(ListItemDiffCallback()) {
    init {
        // The cast is unchecked, so it compiles whatever ThreadItemDelegate's declared types are.
        // A mismatch would only show when a row is bound.
        @Suppress("UNCHECKED_CAST")
        delegatesManager
            .addDelegate(ThreadItemDelegate(onThreadClick, onPinClick) as AdapterDelegate<List<ListItem>>)
            .addDelegate(HeaderDelegate())
            .addDelegate(LoadingDelegate())
    }

    /**
     * A null list is passed through to update unchanged.
     */
    fun submitList(items: List<ListItem>?) = update(items)

    private class HeaderDelegate : AbsListItemAdapterDelegate<CommentHeader, ListItem, HeaderDelegate.Holder>() {
        class Holder(parent: ViewGroup) :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.headerLayoutId, parent, false))

        // Accepts any CommentHeader, whatever its position in the list.
        override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int) = item is CommentHeader

        override fun onCreateViewHolder(parent: ViewGroup) = Holder(parent)

        override fun onBindViewHolder(item: CommentHeader, holder: Holder, payloads: MutableList<Any>) {
            // Safe calls: if the header layout lacks either id, that part is left unset instead of
            // throwing.
            holder.itemView.findViewById<ImageView>(ResourceIds2.headerIcon)?.setImageResource(item.iconResId)
            holder.itemView.findViewById<TextView>(ResourceIds2.headerTitle)?.setText(item.textResId)
        }
    }

    private class LoadingDelegate : AbsListItemAdapterDelegate<LoadingItem, ListItem, RecyclerView.ViewHolder>() {
        /**
         * Matched by identity, since LoadingItem is a single object.
         */
        override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int) = item === LoadingItem

        /**
         * The spinner is built in code with no layout of its own; an anonymous holder is enough
         * because nothing is bound to it.
         */
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}

        /**
         * The spinner has no data, so binding does nothing.
         */
        override fun onBindViewHolder(item: LoadingItem, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = Unit
    }
}
