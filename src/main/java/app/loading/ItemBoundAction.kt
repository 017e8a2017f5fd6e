package app.loading

import telvirix.hello.core.ui.base.ViewAction

/** A list row at position was bound (shown). */
data class ItemBoundAction(val position: Int) : ViewAction
