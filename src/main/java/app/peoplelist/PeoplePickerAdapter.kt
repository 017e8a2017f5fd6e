package app.peoplelist

/** The people picker's page adapter (its rows before the people load: initialItems) under the name the people page's view model uses. */
typealias PeoplePickerAdapter = app.invite.ThreadSettingsAdapter
