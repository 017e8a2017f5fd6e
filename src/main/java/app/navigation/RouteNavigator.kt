/*
 * Turns each NavigationRoute into a call on the persistent bottom sheet navigation, the fragment
 * navigation, a new NavHostActivity or UrlLauncher. Back handling and currentScreen both ask the
 * bottom sheet first and fall through to the fragment stack. When neither can go back, or no
 * fragment screen remains, the activity finishes.
 */
package app.navigation

import androidx.fragment.app.Fragment
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.BaseNavHostActivity
import telvirix.hello.core.ui.navigation.LocalRouter
import telvirix.hello.core.ui.navigation.NavigationRoute
import telvirix.hello.core.ui.navigation.navigation.FragmentNavigation
import telvirix.hello.core.ui.navigation.navigation.PersistentBottomSheetNavigation
import telvirix.hello.ui.base.NavHostActivity
import kg.UrlLauncher

class RouteNavigator constructor(
    private val activity: BaseNavHostActivity,
    private val fragmentNavigation: FragmentNavigation,
    private val persistentBottomNavigation: PersistentBottomSheetNavigation
) : LocalRouter {

    /**
     * The || short-circuits, so a back handled by the bottom sheet never reaches the fragment
     * stack.
     */
    private fun goBack(force: Boolean) {
        // Finish the activity when no navigation handled the back or no screen is left
        if (!(persistentBottomNavigation.back(force) || fragmentNavigation.back(force)) ||
            fragmentNavigation.currentScreen() == null
        ) {
            activity.finish()
        }
    }

    /**
     * A name found on neither stack falls back to a plain non-forced back, which may finish the
     * activity.
     */
    private fun goBackTo(name: String) {
        when {
            persistentBottomNavigation.backTo(name) -> return
            fragmentNavigation.backTo(name) -> return
            else -> goBack(false)
        }
    }

    private fun openFullScreen(screen: NavigationRoute.FullScreen) {
        AppRouter.openActivity(
            activity,
            NavHostActivity::class,
            screen.fragmentFactory(),
            screen.activityTransition
        )
    }

    private fun openNextScreen(screen: NavigationRoute.NextScreen) {
        fragmentNavigation.open(
            screen.fragmentFactory(),
            screen.addToBackStack,
            screen.customTransition,
            screen.replace,
            screen.ignoreIfTheSame
        )
    }

    private fun openBrowser(browser: NavigationRoute.Browser) {
        UrlLauncher.openUrl(browser.url, activity, browser.sourceScreen)
    }

    /**
     * The old stack is cleared before the new root opens; the true goes to the same slot
     * openNextScreen fills with addToBackStack.
     */
    private fun resetWithRoot(fragment: Fragment, inclusive: Boolean) {
        fragmentNavigation.clear(inclusive)
        fragmentNavigation.open(fragment, true)
    }

    /**
     * PersistentBottom is handed straight to the bottom sheet navigation; each other kind goes
     * through a helper above.
     */
    override fun applyRoute(route: NavigationRoute) {
        when (route) {
            is NavigationRoute.FullScreen -> openFullScreen(route)
            is NavigationRoute.NextScreen -> openNextScreen(route)
            is NavigationRoute.Back -> goBack(route.force)
            is NavigationRoute.BackTo -> goBackTo(route.name)
            is NavigationRoute.ResetWithRoot -> resetWithRoot(
                route.fragmentFactory(),
                route.isInclusive
            )
            is NavigationRoute.PersistentBottom -> persistentBottomNavigation.open(
                route.fragmentFactory(),
                route.addToBackStack
            )
            is NavigationRoute.Browser -> openBrowser(route)
        }
    }

    override fun currentScreen(): Fragment? {
        return persistentBottomNavigation.currentScreen() ?: fragmentNavigation.currentScreen()
    }

    /**
     * Forces back on the bottom sheet alone, leaving the fragment stack and the activity
     * untouched.
     */
    override fun closePersistentBottomSheet(): Boolean = persistentBottomNavigation.back(true)

    override fun onRelease() {
        persistentBottomNavigation.release()
    }
}
