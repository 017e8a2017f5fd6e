package hiddenposts

import sections.ListItem
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.thread.SimpleThreadModel
import time.PostTimestamp

/** A post the user has hidden, shown as a row with its author, thread and time, and an unhide button. */
data class HiddenPostItem(
    override val id: Long,
    val guid: String,
    val user: User,
    val thread: SimpleThreadModel?,
    val timestamp: PostTimestamp?,
) : ListItem {

    data class User(val id: Long, val name: String, val avatarUrl: String?)

    companion object {
        @JvmStatic
        fun fromModel(model: PostFeedItemModel) = HiddenPostItem(
            id = model.id,
            guid = model.guid,
            user = User(model.author.id, model.author.name, model.author.picture.thumbnailUrl),
            thread = model.thread,
            timestamp = model.created,
        )
    }
}
