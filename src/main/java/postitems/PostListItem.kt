package postitems

import sections.ListItem

/** A row of the all-threads list: a section header, a thread, or the loading row. */
interface PostListItem : ListItem
