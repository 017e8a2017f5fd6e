package telvirix.hello.core.ui.navigation.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import telvirix.hello.core.ui.navigation.OnShowFragmentListener
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.core.ui.navigation.transition.TransitionProvider

/**
 * A stack of screens in one container: each screen opened replaces the one shown and is recorded
 * in the back stack under its class name.
 */
class FragmentNavigation(
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
    private val transitionProvider: TransitionProvider,
) {

    fun currentScreen(): Fragment? = fragmentManager.findFragmentById(containerId)

    fun open(
        fragment: Fragment,
        addToBackStack: Boolean,
        customTransition: TransitionProvider? = null,
        replace: Boolean = false,
        ignoreIfTheSame: Boolean = false,
        flip: Boolean = false,
    ) {
        val current = currentScreen()
        if (ignoreIfTheSame && current != null && current.javaClass == fragment.javaClass) return
        // replace: the shown screen is closed first, so back skips it.
        if (replace && current != null && fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        }
        val name = (fragment as? app.viewmodel.BaseFragment)?.getScreenTag() ?: fragment.javaClass.name
        val transaction = fragmentManager.beginTransaction()
        // The first screen comes without animation.
        if (currentScreen() != null) (customTransition ?: transitionProvider).applyTo(transaction, flip)
        transaction.replace(containerId, fragment, name)
        if (addToBackStack && currentScreen() != null) transaction.addToBackStack(name)
        transaction.commit()
        fragmentManager.executePendingTransactions()
        // The screen opened over the shown one: each is told (OnShowFragmentListener).
        (current as? OnShowFragmentListener)?.takeIf { it !== fragment }?.onShow(false)
        (fragment as? OnShowFragmentListener)?.onShow(true)
    }

    /** One step back: the screen may consume it unless [force]; false when nothing was left to close. */
    fun back(force: Boolean): Boolean {
        val current = currentScreen()
        if (!force && current is OnBackPressable && current.onBackPressed()) return true
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
            (currentScreen() as? OnShowFragmentListener)?.onShow(true)
            return true
        }
        return false
    }

    /** Back to the screen recorded under [name]; false when there is none. */
    fun backTo(name: String): Boolean {
        for (i in 0 until fragmentManager.backStackEntryCount) {
            if (fragmentManager.getBackStackEntryAt(i).name == name) {
                return fragmentManager.popBackStackImmediate(name, 0)
            }
        }
        return false
    }

    /** Closes every screen above the first one, and the first one too when [inclusive]. */
    fun clear(inclusive: Boolean) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        if (inclusive) {
            currentScreen()?.let { fragmentManager.beginTransaction().remove(it).commitNow() }
        }
    }
}
