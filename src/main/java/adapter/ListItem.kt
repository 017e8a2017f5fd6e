package adapter

/** The list row type under the name the comments interactor imports. */
typealias ListItem = sections.ListItem
