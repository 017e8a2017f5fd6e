package adapters

/** The ListItem row adapter (sections.ListItemAdapter) under the name the people picker's picked rows take. */
typealias BaseListAdapter = sections.ListItemAdapter
