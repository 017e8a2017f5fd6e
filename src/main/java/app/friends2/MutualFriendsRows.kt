package app.friends2

import sections.ListItem
import ui.adapter.DelegateListAdapter

/** The friends pages hold their rows as Any; the delegate list adapter takes the ListItem rows among them. */
internal fun DelegateListAdapter.submitList(rows: List<Any>) = submitList(rows.filterIsInstance<ListItem>())
