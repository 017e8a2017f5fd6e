package app.actions

import app.user.ContactModel
import app.user.InviteAcceptModel
import telvirix.hello.core.ui.base.ViewAction

// What the invitation and member rows of the people pages (app.invite.InviteRows) ask the screen's view model to do.

/** An invitation row's accept button. */
data class AcceptInvite(val item: InviteAcceptModel) : ViewAction

/** An invitation row's delete button. */
data class DeleteInvite(val item: InviteAcceptModel) : ViewAction

/** A member row's state button. */
data class ContactStateClicked(val item: ContactModel) : ViewAction

/** A row is tapped: the thread with the person of this id is opened. */
data class OpenThread(val id: Long) : ViewAction
