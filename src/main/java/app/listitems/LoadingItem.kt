package app.listitems

import postitems.PostListItem

/** The row shown while a list loads. */
object LoadingItem : PostListItem {
    override val id: Long get() = -1L
}
