/*
 * Builds the activity tab's list from three delegates in the base delegate manager: day headers as
 * bold text rows, entries as avatar-and-text rows, and the placeholder delegate for the spacer at
 * the end. Every row is a plain view built in code, with sizes given in dp and multiplied by the
 * screen density. setItems keeps only the ListItem elements of whatever collection it gets.
 * isHeader answers SectionProvider's sticky header questions, and it returns false for a position
 * past the end.
 */
package adapter

import activity.ActivityItem
import activity.StringItem
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import sections.ListItem

/**
 * The activity tab's list: day headers (StringItem) and activity entries (ActivityItem: avatar, what
 * happened; unread entries in full color), the end's spacer (SpacerItem). A tap on an entry goes to onItemClick.
 */
class ActivityAdapter(
    glide: RequestManager,
    onItemClick: (ActivityItem) -> Unit,
) : sections.AdapterDelegate() {
    init {
        // The placeholder delegate is cast to the manager's List<ListItem> delegate type so it can
        // be added, hence the suppressed warning.
        @Suppress("UNCHECKED_CAST")
        delegates.addDelegate(HeaderDelegate()).addDelegate(EntryDelegate(glide, onItemClick))
            .addDelegate(app.feed.adapters2.PlaceholderAdapterDelegate() as com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ListItem>>)
    }

    /** The rows of a ContentState.Content (its Java list of list items). */
    fun setItems(items: Collection<*>) = setItems(items.filterIsInstance<ListItem>())

    /** The row at position is a day header. */
    fun isHeader(position: Int): Boolean = items.getOrNull(position) is StringItem

    private class HeaderDelegate : AdapterDelegate<StringItem, TextHolder>() {
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is StringItem

        override fun createViewHolder(parent: ViewGroup): TextHolder {
            // Density turns dp into pixels: at density 2.0, 16 dp of side padding becomes 32 px,
            // the 8 dp top becomes 16 px, and the 4 dp bottom becomes 8 px.
            val density = parent.resources.displayMetrics.density
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (4 * density).toInt())
                // Keeps the TextView's current typeface and only makes it bold.
                setTypeface(typeface, Typeface.BOLD)
            }
            return TextHolder(text)
        }

        override fun bindItem(item: StringItem, holder: TextHolder, payloads: List<Any>) {
            holder.text.text = item.key
        }
    }

    private class EntryDelegate(
        private val glide: RequestManager,
        private val onItemClick: (ActivityItem) -> Unit,
    ) : AdapterDelegate<ActivityItem, AvatarTextHolder>() {
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is ActivityItem

        /**
         * Entry rows use a 40 dp avatar.
         */
        override fun createViewHolder(parent: ViewGroup) = AvatarTextHolder.create(parent, 40)

        override fun bindItem(item: ActivityItem, holder: AvatarTextHolder, payloads: List<Any>) {
            val model = item.model
            // Joins title and content with a space and drops null parts, so a null title shows
            // only the content.
            holder.text.text = listOfNotNull(model.title, model.content).joinToString(" ")
            // Read entries are dimmed to 60% opacity and unread ones stay at full opacity. The
            // alpha is set on every bind because a recycled row keeps its last value.
            holder.itemView.alpha = if (model.isRead) 0.6f else 1f
            // Glide crops the avatar to a circle before putting it in the row's image view.
            glide.load(model.avatar).apply(RequestOptions.circleCropTransform()).into(holder.avatar)
            // Sets a new listener on each bind so a recycled row reports the item it now shows.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }

    private class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}

/** A row of a round avatar (avatarDp square) and a text beside it: the activity and mention lists' rows. */
class AvatarTextHolder private constructor(row: LinearLayout, val avatar: ImageView, val text: TextView) : RecyclerView.ViewHolder(row) {
    companion object {
        fun create(parent: ViewGroup, avatarDp: Int): AvatarTextHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val avatar = ImageView(context).apply {
                // The avatar is a square of avatarDp converted to pixels, so 40 dp at density 3.0
                // gives 120 px on each side.
                layoutParams = LinearLayout.LayoutParams((avatarDp * density).toInt(), (avatarDp * density).toInt())
            }
            val text = TextView(context).apply {
                // Zero width with weight 1 lets the text take all the row width left over after
                // the avatar.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                setPadding((12 * density).toInt(), 0, 0, 0)
            }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = (8 * density).toInt()
                // Side padding is twice the vertical padding: 16 dp at each side and 8 dp above
                // and below.
                setPadding(2 * padding, padding, 2 * padding, padding)
                addView(avatar)
                addView(text)
            }
            return AvatarTextHolder(row, avatar, text)
        }
    }
}
