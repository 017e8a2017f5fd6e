package model

import sections.ListItem

/** A subtitle row: its text, shown in at most maxLines lines (SubtitleDelegate). */
data class SubtitleItem(
    override val id: Long?,
    val text: CharSequence,
    val maxLines: Int
) : ListItem
