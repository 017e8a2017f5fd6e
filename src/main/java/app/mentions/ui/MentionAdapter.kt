/*
 * Registers one row delegate with the base adapter. That delegate claims every MentionItem, builds
 * an avatar-and-text holder for it and binds the item's fields and the tap callback.
 */
package app.mentions.ui

import adapter.AvatarTextHolder
import android.view.ViewGroup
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
    ) : adapter.AdapterDelegate<MentionItem, AvatarTextHolder>() {
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is MentionItem

        override fun createViewHolder(parent: ViewGroup) = AvatarTextHolder.create(parent, 32)

        override fun bindItem(item: MentionItem, holder: AvatarTextHolder, payloads: List<Any>) {
            // The two spaces come before the @, so the name Ann with the nickname ann shows as
            // "Ann  @ann".
            holder.text.text = item.name + "  @" + item.nickname
            glide.load(item.image).apply(RequestOptions.circleCropTransform()).into(holder.avatar)
            // The listener is set again on each bind, so a recycled row reports the item it now
            // shows, not one it showed before.
            holder.itemView.setOnClickListener { onMentionClick(item) }
        }
    }
}
