package telvirix.hello.core.ui.navigation.transition

import telvirix.hello.core.ui.navigation.R

/**
 * The onboarding screens' animators; the screens recognise them in onCreateAnimator and play
 * their own animations instead.
 */
class OnboardingTransitionProvider : TransitionProvider {
    override val enter = R.animator.onboarding_enter
    override val exit = R.animator.onboarding_exit
    override val popEnter = R.animator.onboarding_pop_enter
    override val popExit = R.animator.onboarding_pop_exit
}
