package telvirix.hello.core.ui.navigation

/** A screen told when it is shown again or hidden (tab switches, screens opened over it). */
interface OnShowFragmentListener {
    fun onShow(visible: Boolean)
}
