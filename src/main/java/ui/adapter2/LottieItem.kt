package ui.adapter2

import sections.ListItem

/** A list row that plays an animation (the comments' loading animation), by its raw resource. */
data class LottieItem(val animationResId: Int) : ListItem {
    override val id: Long? get() = animationResId.toLong()
}
