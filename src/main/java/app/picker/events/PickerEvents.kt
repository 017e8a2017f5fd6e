package app.picker.events

import telvirix.hello.core.ui.base.ViewAction
import user.UserModel

// What the people page's rows ask its view model (PeoplePickerViewModel3) to do.

/** A friend request answered in a row: who sent it, to whom, and whether it was accepted or declined. */
data class RequestAnswer(val senderId: Long, val receiverId: Long, val isAccepted: Boolean, val isDeclined: Boolean)

/** A request someone sent the user was answered. */
data class ConnectionEvent(val request: RequestAnswer) : ViewAction

/** A contact's request to the user was answered. */
data class ContactEvent(val request: RequestAnswer) : ViewAction

/** A request the user sent was answered. */
data class SentEvent(val request: RequestAnswer) : ViewAction

/** A row's request moves to a new state (the rows emit it as ProcessingStateChangeAction). */
typealias ConnectionState = events.ProcessingStateChangeAction

/** A row's countdown undone (the rows emit it as ProcessingCancelAction): its request is not sent. */
typealias ThreadUpdate = events.ProcessingCancelAction

/** A row's person is opened (the rows emit it as OpenUserAction). */
typealias ProfileClick = events.OpenUserAction

/** A person's sheet (their profile's actions) is opened. */
data class ProfileEvent(val item: UserModel) : ViewAction

/** A person's options menu is opened. */
data class PickerOpen(val userId: Long) : ViewAction

/** A person's profile is opened. */
data class ProfileOpen(val userId: Long) : ViewAction
