package spacing

import sections.ListItem

/** Empty space of the given height (dp) between rows of a list. */
data class SpaceItem(val height: Float) : ListItem {
    override val id: Long get() = -1000L - height.toLong()
}
