package viewmodels

// The people picker's three list pages' view models under the names its screen uses.

/** The app's people: friends, requests and suggestions. */
typealias UsersViewModel = app.factories.PeoplePickerViewModel3

/** The phone's contacts. */
typealias ContactsViewModel = app.factories.PeoplePickerViewModel2

/** The invitations. */
typealias InviteViewModel = app.factories.PeopleViewModel
