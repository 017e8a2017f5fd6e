/*
 * Shows the friends that can be picked for a chat, one row each. setItems replaces the whole list
 * and rebinds every row, and each row reports its friend's id to onFriendClick.
 */
package app.friends

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarCardBinding
import app.loading.DebouncedClickListener

/**
 * The chat friend picker list: one row per friend (avatar, full name, nickname); a tap passes the
 * friend's id to [onFriendClick].
 */
class FriendsAdapter(
    private val onFriendClick: (Long) -> Unit
) : RecyclerView.Adapter<FriendsAdapter.FriendHolder>() {

    private var items: List<FriendItem> = emptyList()

    fun setItems(friends: List<FriendItem>) {
        items = friends
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FriendHolder(AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The row is selected while the friend is online.
     */
    override fun onBindViewHolder(holder: FriendHolder, position: Int) {
        val item = items[position]
        holder.binding.titleView.text = item.label
        holder.binding.subtitleView.text = item.name
        holder.binding.avatarView.loadUrl(item.imageUrl)
        holder.binding.root.isSelected = item.isOnline
        // A new listener is set on every bind, replacing the one left by the row's previous item,
        // so a tap always reports the id of the friend currently bound.
        holder.binding.root.setOnClickListener(DebouncedClickListener(300L) { onFriendClick(item.id) })
    }

    class FriendHolder(val binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root)
}
