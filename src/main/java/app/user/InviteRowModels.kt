package app.user

import app.invite.InviteTab
import sections.ListItem

// Rows of the people picker's pages that carry no person: the invite grid, a section header, the invite button.

/** The invite grid (the thread's invite link shared to other apps) as a row. */
object ComponentModel : ListItem {
    override val id: Long? get() = null
}

/** A section's header row (a fixed layout). */
object SectionHeaderModel : ListItem {
    override val id: Long? get() = null
}

/** The invite button's row; it reads "invite" while selected, "invited" after. */
data class TabModel(val isSelected: Boolean) : ListItem {
    override val id: Long? get() = null
}

/** A tab's button was tapped in a row: the picker shows that tab (ShowTabAction). */
class TabClickedEvent(tab: InviteTab) : user.ShowTabAction(tab)
