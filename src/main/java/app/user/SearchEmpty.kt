package app.user

import sections.ListItem

/** Shown when a search finds nobody. */
object SearchEmpty : ListItem {
    override val id: Long? get() = null
}
