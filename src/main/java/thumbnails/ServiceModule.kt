/*
 * Draws ThumbnailItem rows as blank Space views. Each bind sets the view's height from the item,
 * converting its dp value to pixels. The holder keeps no state of its own, so every bind replaces
 * the layout params.
 */
package thumbnails

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import sections.ListItem

/** The gap rows ([ThumbnailItem]) of a list: empty space of the item's height (the lists' delegate for them). */
class ServiceModule : AdapterDelegate<ThumbnailItem, ServiceModule.GapHolder>() {

    class GapHolder(view: Space) : RecyclerView.ViewHolder(view)

    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is ThumbnailItem

    override fun createViewHolder(parent: ViewGroup) = GapHolder(Space(parent.context))

    override fun bindItem(item: ThumbnailItem, holder: GapHolder, payloads: List<Any>) {
        // For example, a height of 8.3 dp on a screen with density 2.0 gives 16.6, which toInt
        // truncates to 16 px.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, item.height, holder.itemView.resources.displayMetrics).toInt()
        holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
}
