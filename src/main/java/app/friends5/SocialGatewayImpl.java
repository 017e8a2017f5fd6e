package app.friends5;

import app.mapping.AuthApi;
import app.mapping.FriendshipApi;
import app.mapping.ThreadApi;

import dm.a0_2;

import telvirix.hello.core.model.auth.OnboardingStepModel;
import telvirix.hello.core.model.thread.ManageFriendshipRequestModel;
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel;

import hm.d_2;

import im.b_2;

import qm.p_2;

public final class SocialGatewayImpl implements SocialGateway {
    private final AuthApi authApi;
    private final FriendshipApi friendshipApi;
    private final ThreadApi threadApi;

    public SocialGatewayImpl(AuthApi authApi, FriendshipApi friendshipApi, ThreadApi threadApi) {
        p_2.g(authApi, "authApi");
        p_2.g(friendshipApi, "friendshipApi");
        p_2.g(threadApi, "threadApi");
        this.authApi = authApi;
        this.friendshipApi = friendshipApi;
        this.threadApi = threadApi;
    }

    /**
     * Unlike the other two methods, this one does not pass the API result straight back.
     */
    @Override
    public Object updateOnboardingStep(OnboardingStepModel onboardingStepModel, d_2 $completion) {
        Object object = this.authApi.updateOnboardingStep(onboardingStepModel, $completion);
        // Only a result equal to b_2.d() is returned unchanged. Any other result is dropped and
        // a0_2.a is returned in its place.
        if (object == b_2.d()) {
            return object;
        }
        return a0_2.a;
    }

    /**
     * The thread and friendship results are returned exactly as the API gives them.
     */
    @Override
    public Object saveThread(ThreadCreateUpdateRequestModel threadCreateUpdateRequestModel, d_2 $completion) {
        return this.threadApi.saveThread(threadCreateUpdateRequestModel, $completion);
    }

    @Override
    public Object manageFriendship(ManageFriendshipRequestModel manageFriendshipRequestModel, d_2 $completion) {
        return this.friendshipApi.manageFriendship(manageFriendshipRequestModel, $completion);
    }
}
