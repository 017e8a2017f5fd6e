package divider

import sections.ListItem

/** A thin line between the sections of a profile. */
object DividerItem : ListItem {
    override val id: Long
        get() = -37L
}
