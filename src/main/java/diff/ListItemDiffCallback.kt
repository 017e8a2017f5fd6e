package diff

import androidx.recyclerview.widget.DiffUtil
import postitems.PostItem
import sections.ItemPayload
import sections.ListItem

/**
 * Diffs ListItem rows: the same row is the same class with the same id; it changed when it is no
 * longer equal. A changed post names what changed, so its row rebinds only that part: the user's own
 * reaction, someone's reaction, a comment's reactions (the value is the comment id), the comments, the
 * author's avatar.
 */
open class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
        if (oldItem !is PostItem || newItem !is PostItem) return null
        val old = oldItem.post
        val new = newItem.post
        // Anything other than reactions, comments and the author changed: the whole row rebinds.
        if (old.copy(impressions = new.impressions, comments = new.comments, author = new.author) != new) return null
        val payloads = mutableListOf<ItemPayload>()
        if (old.impressions.mine != new.impressions.mine) payloads += ItemPayload("payload_my_reaction")
        else if (old.impressions != new.impressions) payloads += ItemPayload("payload_someone_reaction")
        val oldComments = oldItem.comments
        val newComments = newItem.comments
        if (oldComments.map { it.id } != newComments.map { it.id } || old.comments.count != new.comments.count) {
            payloads += ItemPayload("payload_comment")
        } else {
            val sizeBefore = payloads.size
            for ((before, after) in oldComments.zip(newComments)) {
                if (before.reactionSummary.mine != after.reactionSummary.mine) payloads += ItemPayload("payload_my_reaction_to_comment", after.id)
                else if (before.reactionSummary != after.reactionSummary) payloads += ItemPayload("payload_someone_reaction_to_comment", after.id)
            }
            if (payloads.size == sizeBefore && old.comments != new.comments) payloads += ItemPayload("payload_comment")
        }
        if (old.author.picture != new.author.picture) payloads += ItemPayload("payload_profile_avatar")
        // More than one part changed: the whole row rebinds.
        return payloads.singleOrNull()
    }
}
