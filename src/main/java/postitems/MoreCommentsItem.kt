package postitems

import sections.ListItem
import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.model.feed.CtaModel

/**
 * A "more comments" row at a reply level of a post's comments: loads the comments above or below its
 * anchor. count is its level (0 = among the top comments), which also sets its indent.
 */
data class MoreCommentsItem(val cta: CtaModel, val level: Int, val remainingCount: Long? = null) : ListItem {
    override val id: Long get() = (cta.anchor ?: "").hashCode().toLong() * 31 + level
    val guid: String? get() = cta.anchor
    val direction: CtaDirectionType? get() = cta.direction
    val count: Int get() = level
    val loadedCount: Int get() = level

    companion object {
        @JvmStatic
        fun create(cta: CtaModel, level: Int) = MoreCommentsItem(cta, level)
    }
}
