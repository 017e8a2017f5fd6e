package sections

/** One row of a delegate-driven list; the id tells rows apart when the list is diffed. */
interface ListItem {
    val id: Long?
}
