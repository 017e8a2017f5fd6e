package postitems

import sections.ListItem
import telvirix.hello.core.model.feed.CtaType

/** A call-to-action row of a feed (find friends, start a survey ...). */
data class CtaItem(val ctaType: CtaType) : ListItem {
    override val id: Long get() = -(ctaType.ordinal + 100L)
    val type: CtaType get() = ctaType
}
