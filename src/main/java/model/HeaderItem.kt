package model

import sections.ListItem

/** A list's header row: its text (HeaderDelegate). */
data class HeaderItem(
    override val id: Long? = null,
    val header: CharSequence
) : ListItem
