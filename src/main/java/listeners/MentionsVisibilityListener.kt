package listeners

/** The mention suggestions list of a screen: whether it shows, and told when the edit text wants it shown or hidden. */
interface MentionsVisibilityListener {
    fun isVisible(): Boolean
    fun onVisibilityChanged(visible: Boolean)
}
