/*
 * Implements SocialGateway by forwarding each call to one of three API objects fixed at
 * construction: onboarding updates go to the auth API, thread saves to the thread API, and
 * friendship changes to the friendship API. Every method is a Kotlin suspend function in compiled
 * form, taking a Continuation and returning either a value or the coroutine-suspended marker.
 */
package app.friends5;

import app.mapping.AuthApi;
import app.mapping.FriendshipApi;
import app.mapping.ThreadApi;

import kotlin.Unit;

import telvirix.hello.core.model.auth.OnboardingStepModel;
import telvirix.hello.core.model.thread.ManageFriendshipRequestModel;
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SocialGatewayImpl implements SocialGateway {
    private final AuthApi authApi;
    private final FriendshipApi friendshipApi;
    private final ThreadApi threadApi;

    public SocialGatewayImpl(AuthApi authApi, FriendshipApi friendshipApi, ThreadApi threadApi) {
        // All three APIs are required; a null argument makes construction fail with an exception
        // here rather than on first use.
        Intrinsics.checkNotNullParameter(authApi, "authApi");
        Intrinsics.checkNotNullParameter(friendshipApi, "friendshipApi");
        Intrinsics.checkNotNullParameter(threadApi, "threadApi");
        this.authApi = authApi;
        this.friendshipApi = friendshipApi;
        this.threadApi = threadApi;
    }

    @Override
    public Object updateOnboardingStep(OnboardingStepModel onboardingStepModel, Continuation $completion) {
        Object object = this.authApi.updateOnboardingStep(onboardingStepModel, $completion);
        // Only a result equal to IntrinsicsKt.getCOROUTINE_SUSPENDED() is returned unchanged. Any other result is dropped and
        // Unit.INSTANCE is returned in its place.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object saveThread(ThreadCreateUpdateRequestModel threadCreateUpdateRequestModel, Continuation $completion) {
        // Unlike updateOnboardingStep, this returns the thread API's result, or its suspension
        // marker, to the caller unchanged.
        return this.threadApi.saveThread(threadCreateUpdateRequestModel, $completion);
    }

    @Override
    public Object manageFriendship(ManageFriendshipRequestModel manageFriendshipRequestModel, Continuation $completion) {
        return this.friendshipApi.manageFriendship(manageFriendshipRequestModel, $completion);
    }
}
