package app.actions

import app.user.ProfileItem
import telvirix.hello.core.ui.base.ViewAction

// What a thread's member list rows ask its view model (ThreadViewModel) to do.

/** A row's person is opened (the rows emit it as OpenUserAction). */
typealias OpenProfile = events.OpenUserAction

/** A pending row is tapped (the rows emit it as PendingStateAction): send the request, or open the person's sheet. */
typealias UserAction = events.PendingStateAction

/** A member row's profile is opened. */
data class OpenFeedProfile(val item: ProfileItem) : ViewAction

/** A person's options menu is opened. */
data class OpenPicker(val personId: Long) : ViewAction

/** A person row of the list is tapped. */
data class UserClick(val personId: Long) : ViewAction
