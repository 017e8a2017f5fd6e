package model

import sections.ListItem

/** The empty-list row that EmptyDelegate lays out. */
data class EmptyItem(override val id: Long? = null) : ListItem
