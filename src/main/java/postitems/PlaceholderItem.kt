/*
 * A stateless list row: every instance shares one fixed id and equals every other.
 */
package postitems

import sections.ListItem

/** An empty placeholder row. */
class PlaceholderItem : ListItem {
    override val id: Long get() = PLACEHOLDER_ID

    override fun equals(other: Any?) = other is PlaceholderItem

    override fun hashCode() = PLACEHOLDER_ID.hashCode()

    private companion object {
        // Kept apart from the loading row's -1.
        const val PLACEHOLDER_ID = -2L
    }
}
