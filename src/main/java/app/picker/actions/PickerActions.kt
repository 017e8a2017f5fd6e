package app.picker.actions


// What the contacts page's rows ask its view model (PeoplePickerViewModel2) to do.

/** A row's request moves to a new state (the rows emit it as ProcessingStateChangeAction). */
typealias SelectPerson = events.ProcessingStateChangeAction

/** A row's person is opened (the rows emit it as OpenUserAction). */
typealias OpenProfile = events.OpenUserAction

/** A row's countdown undone (the rows emit it as ProcessingCancelAction). */
typealias InviteUser = events.ProcessingCancelAction
