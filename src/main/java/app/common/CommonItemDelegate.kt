package app.common

/** The section title rows of a people list (StringItem) under the name the locked-thread screen uses. */
typealias CommonItemDelegate = app.people.PeopleRowDelegates.SectionDelegate
