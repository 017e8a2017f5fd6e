package feed.comment

import sections.ListItem

/** A list row with an icon and a text, as CommentFeedDelegate binds it. */
data class IconTextItem(
    override val id: Long?,
    val iconRes: Int,
    val text: CharSequence
) : ListItem
