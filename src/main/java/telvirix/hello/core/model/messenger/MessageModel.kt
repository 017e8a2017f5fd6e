package telvirix.hello.core.model.messenger

import telvirix.hello.core.model.content.BaseContentModel
import telvirix.hello.core.model.user.UserModel
import time.PostTimestamp

/** A chat message; positionType marks its place in a run of messages from the same author. */
data class MessageModel(
    val id: String,
    val author: UserModel,
    val createdAt: PostTimestamp?,
    val content: BaseContentModel,
    val conversationId: Long,
    val positionType: PositionType?
) {
    enum class PositionType {
        SINGLE,
        BEGIN,
        MIDDLE,
        END
    }
}
