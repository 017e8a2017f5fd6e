package telvirix.hello.core.ui.navigation

import androidx.fragment.app.Fragment
import telvirix.hello.core.ui.navigation.transition.TransitionProvider
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition

/** A navigation request, applied by the current activity's [LocalRouter]. */
sealed class NavigationRoute {
    /** The fragment in an activity of its own. */
    class FullScreen(val fragmentFactory: () -> Fragment, val activityTransition: ActivityTransition) : NavigationRoute()

    /** The fragment on top of the current one, in the same activity. */
    class NextScreen(
        val fragmentFactory: () -> Fragment,
        val addToBackStack: Boolean = true,
        val customTransition: TransitionProvider? = null,
        val replace: Boolean = false,
        val ignoreIfTheSame: Boolean = false,
    ) : NavigationRoute()

    /** One step back; [force] skips the screen's own back handling. */
    class Back(val force: Boolean = false) : NavigationRoute()

    /** Back to the screen recorded under [name]. */
    class BackTo(val name: String) : NavigationRoute()

    /** Clears the screens (the root too when [isInclusive]) and shows the fragment as the new root. */
    class ResetWithRoot(val fragmentFactory: () -> Fragment, val isInclusive: Boolean) : NavigationRoute()

    /** The fragment in the persistent bottom sheet. */
    class PersistentBottom(val fragmentFactory: () -> Fragment, val addToBackStack: Boolean = true) : NavigationRoute()

    /** A web page. */
    class Browser(val url: String, val sourceScreen: String? = null) : NavigationRoute()
}
