package app.mentions.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import sections.AdapterDelegate
import sections.ListItem

/** The mention suggestions under a composer: one row per person (avatar, name, @nickname); a tap picks them. */
class MentionAdapter(
    glide: RequestManager,
    onMentionClick: (MentionItem) -> Unit,
) : AdapterDelegate() {
    init {
        delegates.addDelegate(RowDelegate(glide, onMentionClick))
    }

    private class RowDelegate(
        private val glide: RequestManager,
        private val onMentionClick: (MentionItem) -> Unit,
    ) : adapter.AdapterDelegate<MentionItem, RowHolder>() {
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is MentionItem

        override fun createViewHolder(parent: ViewGroup): RowHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val avatar = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams((32 * density).toInt(), (32 * density).toInt())
            }
            val name = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                setPadding((12 * density).toInt(), 0, 0, 0)
            }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = (8 * density).toInt()
                setPadding(2 * padding, padding, 2 * padding, padding)
                addView(avatar)
                addView(name)
            }
            return RowHolder(row, avatar, name)
        }

        override fun bindItem(item: MentionItem, holder: RowHolder, payloads: List<Any>) {
            holder.name.text = item.name + "  @" + item.nickname
            glide.load(item.image).apply(RequestOptions.circleCropTransform()).into(holder.avatar)
            holder.itemView.setOnClickListener { onMentionClick(item) }
        }
    }

    private class RowHolder(view: LinearLayout, val avatar: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)
}
