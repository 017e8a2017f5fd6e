package telvirix.hello.core.ui.navigation

import androidx.fragment.app.Fragment

/** The navigation of one activity: applies the routes [AppRouter] sends it. */
interface LocalRouter {
    fun applyRoute(route: NavigationRoute)

    fun currentScreen(): Fragment?

    /** Closes the screen shown in the persistent bottom sheet; false when none is shown. */
    fun closePersistentBottomSheet(): Boolean = false

    fun onRelease() {}
}
