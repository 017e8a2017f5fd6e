package animation

import androidx.recyclerview.widget.DefaultItemAnimator

/** A conversation's rows: new messages fade in; a changed row is redrawn in place (no cross-fade). */
class MessageItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
