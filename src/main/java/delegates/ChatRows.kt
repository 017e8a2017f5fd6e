package delegates

import adapter.AdapterDelegate
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import common.HeaderAdapter
import items.DateItem
import items.EmojiMessageItem
import items.MessageItem
import items.OwnEmojiMessageItem
import items.TypingItem
import sections.ListItem
import telvirix.hello.core.model.content.GifContentModel
import telvirix.hello.core.model.content.PhotoContentModel
import telvirix.hello.core.model.content.caption.LinkCaptionChunk
import telvirix.hello.core.model.content.caption.MentionCaptionChunk
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.messenger.MessageModel
import items.BlankMessageItem
import items.GifMessageItem
import items.OwnBlankMessageItem
import items.OwnGifMessageItem
import items.OwnPhotoMessageItem
import items.OwnTextMessageItem
import items.PhotoMessageItem
import items.TextMessageItem

// The rows of a conversation (ChatMessageAdapter): one delegate per kind of row of items.ChatItems. A message row
// holds its content in a frame, at the end of the row for the viewer's own messages, at the start for the others'.
// Rows have no layout files: they are built here.

typealias MessageClick = (MessageModel) -> Unit

/** A message row's holder: the frame across the row and the content view in it. */
class MessageHolder<V : View>(frame: FrameLayout, val content: V) : RecyclerView.ViewHolder(frame)

private fun ViewGroup.dp(value: Int) = (value * resources.displayMetrics.density).toInt()

private fun <V : View> messageRow(parent: ViewGroup, content: V, width: Int, height: Int): MessageHolder<V> {
    val frame = FrameLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = parent.dp(8)
        setPadding(padding * 2, padding / 2, padding * 2, padding / 2)
        addView(content, FrameLayout.LayoutParams(width, height))
    }
    return MessageHolder(frame, content)
}

private fun MessageHolder<*>.align(own: Boolean) {
    (content.layoutParams as FrameLayout.LayoutParams).gravity = if (own) Gravity.END else Gravity.START
    content.requestLayout()
}

/** A message's caption as it reads: text, links and mentions (as @nickname). */
private fun MessageModel.captionText(): String =
    content.captionChunks.orEmpty().joinToString("") { chunk ->
        when (chunk) {
            is TextCaptionChunk -> chunk.text
            is LinkCaptionChunk -> chunk.text
            is MentionCaptionChunk -> "@" + chunk.person.nickname.orEmpty()
            else -> ""
        }
    }

/** Rows that show a message's text. */
abstract class TextRowDelegate : AdapterDelegate<MessageItem, MessageHolder<TextView>>() {
    override fun createViewHolder(parent: ViewGroup): MessageHolder<TextView> {
        val text = TextView(parent.context).apply {
            val padding = parent.dp(10)
            setPadding(padding, padding / 2, padding, padding / 2)
            maxWidth = parent.resources.displayMetrics.widthPixels * 3 / 4
        }
        return messageRow(parent, text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindItem(item: MessageItem, holder: MessageHolder<TextView>, payloads: List<Any>) {
        holder.align(item.own)
        holder.content.text = item.message.captionText()
    }
}

/** The text messages (own and others'); a long press hands the message to messageLongClick (it copies the text). */
class TextLongClickDelegate(private val messageLongClick: MessageClick) : TextRowDelegate() {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is BlankMessageItem || item is OwnBlankMessageItem

    override fun bindItem(item: MessageItem, holder: MessageHolder<TextView>, payloads: List<Any>) {
        super.bindItem(item, holder, payloads)
        holder.content.setOnLongClickListener {
            messageLongClick(item.message)
            true
        }
    }
}

/** Messages of a kind without a row of their own (an emoji without its sticker, other content): their text. */
class UnknownDelegate : TextRowDelegate() {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is TextMessageItem || item is OwnTextMessageItem
}

/** Rows that show a message's picture, loaded by imageLoader; a tap hands the message to messageMediaClick. */
abstract class MediaRowDelegate(private val messageMediaClick: MessageClick, private val imageLoader: RequestManager) :
    AdapterDelegate<MessageItem, MessageHolder<ImageView>>() {

    abstract fun urlOf(message: MessageModel): String?

    override fun createViewHolder(parent: ViewGroup): MessageHolder<ImageView> {
        val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        return messageRow(parent, image, parent.dp(200), parent.dp(200))
    }

    override fun bindItem(item: MessageItem, holder: MessageHolder<ImageView>, payloads: List<Any>) {
        holder.align(item.own)
        imageLoader.load(urlOf(item.message)).into(holder.content)
        holder.content.setOnClickListener { messageMediaClick(item.message) }
    }
}

/** Photo messages (own and others'). */
class PhotoDelegate(messageMediaClick: MessageClick, imageLoader: RequestManager) : MediaRowDelegate(messageMediaClick, imageLoader) {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is PhotoMessageItem || item is OwnPhotoMessageItem

    override fun urlOf(message: MessageModel) = (message.content as? PhotoContentModel)?.let { it.photoUrl ?: it.thumbnailUrl }
}

/** GIF messages (own and others'): the animation plays in the row. */
class VideoMediaDelegate(messageMediaClick: MessageClick, imageLoader: RequestManager) : MediaRowDelegate(messageMediaClick, imageLoader) {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is GifMessageItem || item is OwnGifMessageItem

    override fun urlOf(message: MessageModel) = (message.content as? GifContentModel)?.let { it.url ?: it.previewUrl }
}

/** Sticker messages (own and others'): the sticker's picture; a tap hands the message to messageMediaClick. */
class StickerDelegate(private val messageMediaClick: MessageClick) : AdapterDelegate<MessageItem, MessageHolder<ImageView>>() {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is EmojiMessageItem || item is OwnEmojiMessageItem

    override fun createViewHolder(parent: ViewGroup) = messageRow(parent, ImageView(parent.context), parent.dp(120), parent.dp(120))

    override fun bindItem(item: MessageItem, holder: MessageHolder<ImageView>, payloads: List<Any>) {
        holder.align(item.own)
        val sticker = (item as? EmojiMessageItem)?.sticker ?: (item as OwnEmojiMessageItem).sticker
        holder.content.setImageResource(sticker.icon)
        holder.content.setOnClickListener { messageMediaClick(item.message) }
    }
}

/** The conversation's first row: the other participants' avatars and names. */
class AvatarDelegate(imageLoader: RequestManager) : HeaderAdapter(imageLoader)

/** The day the following messages were sent, centred. */
class DateDelegate : AdapterDelegate<DateItem, MessageHolder<TextView>>() {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is DateItem

    override fun createViewHolder(parent: ViewGroup) =
        messageRow(parent, TextView(parent.context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { (it.content.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL }

    override fun bindItem(item: DateItem, holder: MessageHolder<TextView>, payloads: List<Any>) {
        holder.content.text = DateFormat.getMediumDateFormat(holder.itemView.context).format(java.util.Date(item.date.millis))
    }
}

/** The other participant is typing: a row of dots on the others' side. */
class TypingDelegate : AdapterDelegate<TypingItem, MessageHolder<TextView>>() {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is TypingItem

    override fun createViewHolder(parent: ViewGroup) =
        messageRow(parent, TextView(parent.context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun bindItem(item: TypingItem, holder: MessageHolder<TextView>, payloads: List<Any>) {
        holder.align(false)
        holder.content.text = "\u2022\u2022\u2022"
    }
}

/**
 * Delegates the adapter adds for kinds of rows the conversation's view model does not make (it makes the rows of
 * items.ChatItems, each drawn by a delegate above): they draw no row.
 */
abstract class NoRowDelegate : AdapterDelegate<ListItem, RecyclerView.ViewHolder>() {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = false
}

class ImageDelegate(@Suppress("unused") private val imageLoader: RequestManager) : NoRowDelegate()

class SeparatorDelegate : NoRowDelegate()

class MediaLongClickDelegate(@Suppress("unused") private val messageLongClick: MessageClick, @Suppress("unused") private val imageLoader: RequestManager) : NoRowDelegate()

class TextMediaClickDelegate(@Suppress("unused") private val messageMediaClick: MessageClick) : NoRowDelegate()

class LinkPreviewDelegate(@Suppress("unused") private val imageLoader: RequestManager) : NoRowDelegate()
