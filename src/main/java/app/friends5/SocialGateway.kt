package app.friends5

import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.core.model.thread.ManageFriendshipRequestModel
import telvirix.hello.core.model.thread.ManageFriendshipResponseModel
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.thread.ThreadModel

/** What the onboarding people picker sends: friendship changes, a new thread, the step done. */
interface SocialGateway {
    suspend fun manageFriendship(manageFriendshipRequestModel: ManageFriendshipRequestModel): ManageFriendshipResponseModel

    suspend fun saveThread(threadCreateUpdateRequestModel: ThreadCreateUpdateRequestModel): ThreadModel

    suspend fun updateOnboardingStep(onboardingStepModel: OnboardingStepModel)
}
