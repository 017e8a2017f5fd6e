package telvirix.hello.core.ui.navigation.transition

import androidx.fragment.app.FragmentTransaction

/** The animations of a fragment opened on top of another one and of its way back. */
interface TransitionProvider {
    val enter: Int
    val exit: Int
    val popEnter: Int
    val popExit: Int

    /** Sets the animations on [transaction]; [flip] plays them the other way round. */
    fun applyTo(transaction: FragmentTransaction, flip: Boolean = false) {
        if (flip) transaction.setCustomAnimations(popEnter, popExit, enter, exit)
        else transaction.setCustomAnimations(enter, exit, popEnter, popExit)
    }
}
