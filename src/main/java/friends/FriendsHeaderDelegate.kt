/*
 * Draws the section title rows of a friends list. isForViewType claims the FriendHeader items,
 * onCreateViewHolder inflates a single-text layout, and onBindViewHolder fills its text from the
 * header.
 */
package friends

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding
import app.friends.FriendHeader
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import sections.ListItem

/** Section title rows of the friends of a profile ("Friends", "Friends of <name>"). */
class FriendsHeaderDelegate :
    AbsListItemAdapterDelegate<FriendHeader, ListItem, FriendsHeaderDelegate.HeaderHolder>() {

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int) = item is FriendHeader

    /**
     * Not attached to the parent, since the RecyclerView adds holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
        HeaderHolder(SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: FriendHeader, holder: HeaderHolder, payloads: MutableList<Any>) {
        val context = holder.binding.textView.context
        // With a name, the string resource acts as a format string and the name is its argument.
        holder.binding.textView.text =
            if (item.name == null) context.getString(item.text) else context.getString(item.text, item.name)
    }

    class HeaderHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)
}
