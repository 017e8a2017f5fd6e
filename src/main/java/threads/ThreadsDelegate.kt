package threads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIdsC
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import friends.FriendItem
import sections.ListItem
import telvirix.hello.ui.base.customview.AvatarView

/**
 * A friend in a profile's friends bundle (the inner row of ui.friendlist.FriendsBundleAdapter): the friend's avatar
 * alone; the bundle's spacing (SelectionState) makes the avatars overlap and one click area covers them all.
 */
class ThreadsDelegate : AbsListItemAdapterDelegate<FriendItem, ListItem, ThreadsDelegate.Holder>() {

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean = item is FriendItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val size = parent.resources.getDimensionPixelSize(ResourceIdsC.avatarSize)
        return Holder(AvatarView(parent.context, null).apply { layoutParams = RecyclerView.LayoutParams(size, size) })
    }

    override fun onBindViewHolder(item: FriendItem, holder: Holder, payloads: MutableList<Any>) {
        holder.avatar.loadUrl(item.imageUrl)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as Holder).avatar.cancelLoad()
    }

    class Holder(val avatar: AvatarView) : RecyclerView.ViewHolder(avatar)
}
