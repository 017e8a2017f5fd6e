package telvirix.hello.core.model.thread

import telvirix.hello.core.model.user.UserModel
import time.PostTimestamp

/** An invitation to a thread (or to friendship) as the server lists it. */
data class InvitationModel(
    val created: PostTimestamp?,
    val id: Long,
    val key: String?,
    val user: UserModel,
    val targetType: String?,
    val thread: SimpleThreadModel,
    val type: String?
)
