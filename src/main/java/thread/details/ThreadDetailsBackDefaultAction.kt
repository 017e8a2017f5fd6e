/*
 * A no-argument callback that navigates back through AppRouter each time it is invoked.
 */
package thread.details

import telvirix.hello.core.ui.navigation.AppRouter

/** Navigates back */
object ThreadDetailsBackDefaultAction : () -> Unit {
    override fun invoke() { AppRouter.back() }
}
