package telvirix.hello.core.ui.navigation.navigation

import androidx.fragment.app.Fragment
import telvirix.hello.core.ui.navigation.OnBackPressable

/**
 * Screens shown in the persistent bottom sheet: the container [containerId] inside the view of
 * the activity's bottom sheet host fragment [host].
 */
class PersistentBottomSheetNavigation(
    private val containerId: Int,
    private val host: Fragment,
) {
    private val fragmentManager get() = host.childFragmentManager

    fun currentScreen(): Fragment? =
        if (host.isAdded) fragmentManager.findFragmentById(containerId) else null

    fun open(fragment: Fragment, addToBackStack: Boolean) {
        val name = (fragment as? app.viewmodel.BaseFragment)?.getScreenTag() ?: fragment.javaClass.name
        val transaction = fragmentManager.beginTransaction().replace(containerId, fragment, name)
        if (addToBackStack && currentScreen() != null) transaction.addToBackStack(name)
        transaction.commit()
        fragmentManager.executePendingTransactions()
    }

    /** Closes the sheet's screen (unless it consumes the back and not [force]); false when none is shown. */
    fun back(force: Boolean): Boolean {
        val current = currentScreen() ?: return false
        if (!force && current is OnBackPressable && current.onBackPressed()) return true
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        } else {
            fragmentManager.beginTransaction().remove(current).commitNow()
        }
        return true
    }

    fun backTo(name: String): Boolean {
        if (currentScreen() == null) return false
        for (i in 0 until fragmentManager.backStackEntryCount) {
            if (fragmentManager.getBackStackEntryAt(i).name == name) {
                return fragmentManager.popBackStackImmediate(name, 0)
            }
        }
        return false
    }

    /** Closes every screen of the sheet. */
    fun release() {
        if (!host.isAdded || host.isStateSaved) return
        while (currentScreen() != null) back(true)
    }
}
