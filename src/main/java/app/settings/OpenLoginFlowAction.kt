/*
 * Opens the LoginActivity flow through AppRouter, always with the fixed flags false and true.
 */
package app.settings

import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.ui.onboarding.login.LoginActivity

internal class OpenLoginFlowAction {
    suspend fun run() {
        AppRouter.openFlow(LoginActivity::class, false, true)
    }
}
