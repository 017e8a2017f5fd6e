package user

import app.invite.InviteTab
import telvirix.hello.core.ui.base.ViewAction

/** A people picker row asks for one of the picker's tabs (the contacts tab asks for the contacts permission). */
open class ShowTabAction(val tab: InviteTab) : ViewAction {
    override fun equals(other: Any?) = other is ShowTabAction && other.tab == tab
    override fun hashCode() = tab.hashCode()
}
