package app.friends

import sections.ListItem

/** A section title in the friends of a profile: a string resource, optionally with a name in it. */
data class FriendHeader(val text: Int, val name: String? = null) : ListItem {
    override val id: Long
        get() = -text.toLong()
}
