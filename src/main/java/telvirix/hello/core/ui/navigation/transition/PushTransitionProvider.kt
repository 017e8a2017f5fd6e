package telvirix.hello.core.ui.navigation.transition

/** Screens fade in over the current one and fade out on the way back. */
class PushTransitionProvider : TransitionProvider {
    override val enter = android.R.anim.fade_in
    override val exit = android.R.anim.fade_out
    override val popEnter = android.R.anim.fade_in
    override val popExit = android.R.anim.fade_out
}
