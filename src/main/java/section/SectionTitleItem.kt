package section

import sections.ListItem

/** A section title of a profile, given as a string resource. */
data class SectionTitleItem(val title: Int) : ListItem {
    override val id: Long
        get() = -title.toLong()
}
