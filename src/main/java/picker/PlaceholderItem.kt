package picker

import sections.ListItem

/** An empty slot in the onboarding picker's row of picked people. */
object PlaceholderItem : ListItem {
    override val id: Long? get() = null
}
