package app.user

import sections.ListItem

/** Shown when the phone has no contacts to list. */
object NoContacts : ListItem {
    override val id: Long? get() = null
}
