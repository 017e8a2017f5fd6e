package app.friends5;

import telvirix.hello.core.model.auth.OnboardingStepModel;
import telvirix.hello.core.model.thread.ManageFriendshipRequestModel;
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel;

import kotlin.coroutines.Continuation;

/**
 * Gateway for friendship, thread and onboarding writes. Each call takes a trailing $completion and
 * returns an untyped Object.
 */
public interface SocialGateway {
    Object manageFriendship(ManageFriendshipRequestModel manageFriendshipRequestModel, Continuation $completion);

    Object saveThread(ThreadCreateUpdateRequestModel threadCreateUpdateRequestModel, Continuation $completion);

    Object updateOnboardingStep(OnboardingStepModel onboardingStepModel, Continuation $completion);
}
