package actions

import app.people.ProcessingState
import telvirix.hello.core.ui.base.ViewAction

// What the invitations page's rows ask its view model (PeopleViewModel) to do.

/** A row's request moves to a new state (the rows emit it as ProcessingStateChangeAction). */
typealias ProcessAction = events.ProcessingStateChangeAction

/** A row's person is opened (the rows emit it as OpenUserAction). */
typealias OpenProfile = events.OpenUserAction

/** The page header's invitation moves to a new state. */
data class UpdateHeader(val id: Long, val value: ProcessingState) : ViewAction
