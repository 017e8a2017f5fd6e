package adapter

import activity.StringItem
import android.view.View
import android.widget.TextView
import app.ui.decoration.StickyHeaderDecoration
import java.lang.ref.WeakReference

/**
 * The activity list's sections for its sticky header decoration: the day header rows (StringItem) and
 * the header each entry falls under. It holds the adapter only weakly.
 */
class SectionProvider(private val adapter: WeakReference<ActivityAdapter>) : StickyHeaderDecoration.Callback {
    override fun isHeader(position: Int): Boolean = adapter.get()?.isHeader(position) ?: false

    override fun getHeaderPositionForItem(position: Int): Int {
        var index = position
        while (index > 0 && !isHeader(index)) index--
        return index
    }

    override fun getHeaderLayout(headerIndex: Int): Int = android.R.layout.simple_list_item_1

    override fun bindHeader(header: View, headerIndex: Int) {
        val item = adapter.get()?.items?.getOrNull(headerIndex) as? StringItem ?: return
        header.findViewById<TextView>(android.R.id.text1)?.text = item.key
    }
}
