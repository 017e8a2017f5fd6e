package app.feed.adapters2

import sections.ListItem

/** A blank row of the given height (dp); a list ends with one while more items can still load. */
class SpacerItem @JvmOverloads constructor(val spacing: Int = 0) : ListItem {
    override val id: Long get() = SPACER_ID - spacing

    override fun equals(other: Any?) = other is SpacerItem && other.spacing == spacing

    override fun hashCode() = spacing

    private companion object {
        const val SPACER_ID = -1000L
    }
}
