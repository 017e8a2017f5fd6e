package telvirix.hello.core.model.messenger

import telvirix.hello.core.model.user.UserModel
import time.PostTimestamp

/** Someone typing in a conversation. */
data class TypingModel(
    val conversationId: Long,
    val date: PostTimestamp?,
    val author: UserModel
)
