/*
 * Drives an options sheet's list through an async-diffing delegation adapter: a header delegate
 * binds the person's avatar, name and official icon, and an icon-row delegate binds options,
 * sending a tapped option to the callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import diff.ListItemDiffCallback
import optionitems.OptionItem
import profileheader.ProfileHeaderItem
import sections.ListItem
import ui.icon.IconItemDelegate

/** The rows of an options sheet: a person's header, then the option rows; a tap on a row reports its option. */
class ItemAdapter(onOptionClick: (OptionItem) -> Unit) : AsyncListDifferDelegationAdapter<ListItem>(ListItemDiffCallback()) {
    init {
        // The cast lets the icon delegate join the manager's list type; delegates are tried in the
        // order added, so the header is matched first.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(HeaderDelegate()).addDelegate(IconItemDelegate(onOptionClick) as AdapterDelegate<List<ListItem>>)
    }

    /**
     * Hands the list to the async differ, which compares it with the current items using
     * ListItemDiffCallback before updating rows.
     */
    fun submitList(items: List<OptionItem>?) {
        setItems(items)
    }

    private class HeaderDelegate : AbsListItemAdapterDelegate<ProfileHeaderItem, ListItem, HeaderDelegate.Holder>() {
        class Holder(val binding: ProfileHeaderBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Matches by type only: any ProfileHeaderItem in the list is drawn as the header.
         */
        override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int) = item is ProfileHeaderItem

        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(ProfileHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(item: ProfileHeaderItem, holder: Holder, payloads: MutableList<Any>) {
            holder.binding.avatarView.loadUrl(item.image)
            holder.binding.titleView.text = item.name
            holder.binding.titleView.setIconEnabled(item.isOfficial)
            // Subtitle and follow button are hidden on every bind, since this header shows only
            // image, name and official mark.
            holder.binding.subtitleView.visibility = View.GONE
            holder.binding.followButton.visibility = View.GONE
        }
    }
}
