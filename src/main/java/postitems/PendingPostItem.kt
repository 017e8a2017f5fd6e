package postitems

import sections.ListItem
import telvirix.hello.core.model.post.PendingPostModel

/** The row of a post still uploading (or failed): progress, cancel and retry. */
data class PendingPostItem(val pendingPostModel: PendingPostModel) : ListItem {
    /** Pending posts have no server id yet: the row is told apart by its internal id. */
    override val id: Long get() = pendingPostModel.internalId.hashCode().toLong()
    val post: PendingPostModel get() = pendingPostModel
    val pendingPost: PendingPostModel get() = pendingPostModel
    val thread: ThreadInfo get() = ThreadInfo(pendingPostModel.threadId, pendingPostModel.threadName, pendingPostModel.threadLocked)
}
