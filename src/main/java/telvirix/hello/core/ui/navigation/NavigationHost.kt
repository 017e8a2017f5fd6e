package telvirix.hello.core.ui.navigation

import telvirix.hello.core.ui.navigation.navigation.TabNavigation

/** An activity whose screens include tabs. */
interface NavigationHost {
    fun tabNavigation(): TabNavigation?
}
