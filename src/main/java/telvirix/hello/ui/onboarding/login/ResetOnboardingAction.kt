/*
 * Resets navigation to a fresh default splash root; LoginActivity passes it as the action of its
 * sign-in-first dialog.
 */
package telvirix.hello.ui.onboarding.login

import app.onboarding.OnboardingEntry
import app.onboarding.SplashFragment
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter

internal object ResetOnboardingAction: () -> Unit {
    override fun invoke() {
        AppRouter.resetWithNewRoot(SplashFragment.create(OnboardingType.Default, OnboardingEntry.Initial()), true)
    }
}
