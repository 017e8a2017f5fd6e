package app.user

import sections.ListItem

// Rows of the people picker's pages.

/** A divider line between a page's rows and its footer. */
object Divider : ListItem {
    override val id: Long? get() = null
}

/** The invitations page's header. */
object UserHeader : ListItem {
    override val id: Long? get() = null
}

/** The invitations page after its data failed to load. */
class UserState : ListItem {
    override val id: Long? get() = null
    override fun equals(other: Any?) = other is UserState
    override fun hashCode() = javaClass.hashCode()
}

/** A search that finds nobody (SearchEmpty) under the name the contacts page uses. */
typealias NoResults = SearchEmpty
