package telvirix.hello.core.ui.navigation.transition

/** Screens slide in over the current one and slide out on the way back. */
class SlideTransitionProvider : TransitionProvider {
    override val enter = android.R.anim.slide_in_left
    override val exit = android.R.anim.fade_out
    override val popEnter = android.R.anim.fade_in
    override val popExit = android.R.anim.slide_out_right
}
