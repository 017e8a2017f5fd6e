package sections

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import diff.ListItemDiffCallback

/**
 * A diffing list adapter of ListItem rows, each row type drawn by a delegate added to
 * delegatesManager (also reachable as delegates); submitList replaces the rows.
 */
open class AdapterDelegate : AsyncListDifferDelegationAdapter<ListItem>(ListItemDiffCallback()) {
    val delegates: AdapterDelegatesManager<List<ListItem>> get() = delegatesManager

    fun submitList(items: List<ListItem>?) = setItems(items)
}
