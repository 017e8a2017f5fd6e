package ui

import app.onboarding.presenter.OnboardingRepository.UserScope
import app.people.ProcessingState
import picker.ProcessingItem
import user.UserModel

/**
 * What the onboarding picker's request rows (UserProcessingAdapter) report to their screen: a request
 * taken back (the person's id and scope), each row's next request state, a tap on a person.
 */
interface ProcessingStateAdapter {

    fun onAnimationStart(): (Long, UserScope) -> Unit

    fun repository(): StepSink

    fun onOverlayClick(): (UserModel) -> Unit

    /** Takes a row's next request state. */
    fun interface StepSink {
        fun submitStep(userId: Long, scope: UserScope, state: ProcessingState, item: ProcessingItem)
    }
}
