package app.friends5;

import telvirix.hello.core.model.auth.OnboardingStepModel;
import telvirix.hello.core.model.thread.ManageFriendshipRequestModel;
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel;

import hm.d_2;

/**
 * Gateway for friendship, thread and onboarding writes. Each call takes a trailing $completion and
 * returns an untyped Object.
 */
public interface SocialGateway {
    Object manageFriendship(ManageFriendshipRequestModel manageFriendshipRequestModel, d_2 $completion);

    Object saveThread(ThreadCreateUpdateRequestModel threadCreateUpdateRequestModel, d_2 $completion);

    Object updateOnboardingStep(OnboardingStepModel onboardingStepModel, d_2 $completion);
}
