package telvirix.hello.core.model.thread

import time.PostTimestamp

/** The few thread fields posts and lists need. creatorId is known only when built from a ThreadModel. */
data class SimpleThreadModel(
    val id: Long,
    val guid: String?,
    val title: String,
    val created: PostTimestamp?,
    val locked: Boolean,
    val creatorId: Long?
) {
    /** The form the composer uses for its placeholder thread: uuid is the guid, name the title, isChannel the lock. */
    constructor(id: Long, uuid: String?, name: String, previewText: String?, isChannel: Boolean, accountId: Long?) :
        this(id, uuid, name, null as PostTimestamp?, isChannel, accountId)
}
