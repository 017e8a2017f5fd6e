package items

import app.sticker.StickerModel
import sections.ListItem
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.user.UserModel
import time.PostTimestamp

// The rows of a conversation: its header, day separators, messages (the viewer's own as Own*), the typing row.

/** A message row; its id is the message's. own: the viewer sent it (the Own* rows). */
abstract class MessageItem(val message: MessageModel, val own: Boolean = false) : ListItem {
    override val id: Long get() = message.id.hashCode().toLong()
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as MessageItem).message == message
    override fun hashCode() = message.hashCode()
}

class TextMessageItem(message: MessageModel) : MessageItem(message)
class OwnTextMessageItem(message: MessageModel) : MessageItem(message, true)
class BlankMessageItem(message: MessageModel) : MessageItem(message)
class OwnBlankMessageItem(message: MessageModel) : MessageItem(message, true)
class PhotoMessageItem(message: MessageModel) : MessageItem(message)
class OwnPhotoMessageItem(message: MessageModel) : MessageItem(message, true)
class GifMessageItem(message: MessageModel) : MessageItem(message)
class OwnGifMessageItem(message: MessageModel) : MessageItem(message, true)

/** A message that is one sticker. */
class EmojiMessageItem(message: MessageModel, val sticker: StickerModel) : MessageItem(message)
class OwnEmojiMessageItem(message: MessageModel, val sticker: StickerModel) : MessageItem(message, true)

/** The conversation's start: who the viewer talks with. */
data class ConversationHeaderItem(val conversation: ConversationModel, val currentUserId: Long) : ListItem {
    override val id: Long get() = -conversation.id - 1
}

/** The day the following messages were sent. */
data class DateItem(val date: PostTimestamp) : ListItem {
    override val id: Long get() = date.localDate().toEpochDay() + Long.MIN_VALUE / 2
}

/** The other participant is typing. */
data class TypingItem(val participant: UserModel) : ListItem {
    override val id: Long get() = Long.MIN_VALUE + participant.id
}

/** Two dates fall on the same day. */
fun java.time.LocalDate.isSameDay(other: java.time.LocalDate): Boolean = this == other
