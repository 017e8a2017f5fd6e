package feed.comment

import postitems.PostListItem

/** A section title of a list (icon and text), kept on top while its section scrolls. */
data class CommentHeader(val iconResId: Int, val textResId: Int) : PostListItem {
    override val id: Long get() = textResId.toLong()
}

typealias SectionHeader = CommentHeader
