package telvirix.hello.core.model.user

import telvirix.hello.core.model.thread.SimpleThreadModel
import time.PostTimestamp

/** A friend request: received ones carry the sender and shared threads, sent ones the receiver. */
data class FriendRequestModel(
    val sender: UserModel?,
    val receiver: UserModel?,
    val created: PostTimestamp?,
    val threads: List<SimpleThreadModel>?
)
