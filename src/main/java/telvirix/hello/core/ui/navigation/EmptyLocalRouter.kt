package telvirix.hello.core.ui.navigation

import androidx.fragment.app.Fragment

/** The router of an activity that shows no fragments: routes are ignored. */
object EmptyLocalRouter : LocalRouter {
    override fun applyRoute(route: NavigationRoute) {}

    override fun currentScreen(): Fragment? = null
}
