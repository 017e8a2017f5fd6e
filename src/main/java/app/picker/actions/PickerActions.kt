package app.picker.actions

import app.people.PeopleProcessingInteractor
import telvirix.hello.core.ui.base.ViewAction

// What the contacts page's rows ask its view model (PeoplePickerViewModel2) to do.

/** A row's request moves to a new state (the rows emit it as ProcessingStateChangeAction). */
typealias SelectPerson = events.ProcessingStateChangeAction

/** A row's person is opened (the rows emit it as OpenUserAction). */
typealias OpenProfile = events.OpenUserAction

/** Send the person's request (after the undo countdown). */
data class InviteUser(val userId: Long, val requestOptions: PeopleProcessingInteractor.RequestOptions) : ViewAction
