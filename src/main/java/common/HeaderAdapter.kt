package common

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import items.ConversationHeaderItem
import sections.ListItem
import telvirix.hello.ui.base.customview.AvatarView

/** A conversation's first row: the other participants' avatars and names. */
open class HeaderAdapter(private val imageLoader: RequestManager) : adapter.AdapterDelegate<ConversationHeaderItem, HeaderAdapter.ViewHolder>() {

    class ViewHolder(view: LinearLayout, val avatarView: AvatarView, val nameView: TextView) : RecyclerView.ViewHolder(view)

    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is ConversationHeaderItem

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val avatar = AvatarView(context, null).apply {
            layoutParams = LinearLayout.LayoutParams((80 * density).toInt(), (80 * density).toInt())
            setImageLoader(imageLoader)
        }
        val name = TextView(context).apply { gravity = Gravity.CENTER }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (24 * density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(avatar)
            addView(name)
        }
        return ViewHolder(column, avatar, name)
    }

    override fun bindItem(item: ConversationHeaderItem, holder: ViewHolder, payloads: List<Any>) {
        val others = item.conversation.participants.filter { it.id != item.currentUserId }
        holder.nameView.text = others.joinToString(", ") { it.name }
        holder.avatarView.loadUrls(others.map { it.picture.thumbnailUrl }, 0)
    }
}
