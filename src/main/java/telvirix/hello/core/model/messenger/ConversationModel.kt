package telvirix.hello.core.model.messenger

import telvirix.hello.core.model.user.UserModel

/**
 * A conversation with its participants and last message. lastMessage, muted, read and online (the
 * other participant's presence, known only from realtime events) are changed in place by the
 * conversation list as events arrive.
 */
data class ConversationModel(
    val id: Long,
    val channelId: String?,
    var lastMessage: MessageModel?,
    val participants: List<UserModel>,
    var muted: Boolean,
    var read: Boolean,
    val isWriteable: Boolean,
    var online: Boolean
) {
    val isMuted: Boolean
        get() = muted

    val isRead: Boolean
        get() = read

    val isOnline: Boolean
        get() = online
}
