package app.friends5;

import app.mapping.AuthApi;
import app.mapping.FriendshipApi;
import app.mapping.ThreadApi;

import bm.a_2;

import ed.e_2;

/**
 * Every get() reads all three providers again and builds a new SocialGatewayImpl.
 */
public final class SocialGatewayFactory implements e_2 {
    private final a_2 authApiProvider;
    private final a_2 friendshipApiProvider;
    private final a_2 threadApiProvider;

    public SocialGatewayFactory(a_2 authApiProvider, a_2 friendshipApiProvider, a_2 threadApiProvider) {
        this.authApiProvider = authApiProvider;
        this.friendshipApiProvider = friendshipApiProvider;
        this.threadApiProvider = threadApiProvider;
    }

    public static SocialGatewayFactory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new SocialGatewayFactory(provider, provider2, provider3);
    }

    public static SocialGatewayImpl newInstance(AuthApi authApi, FriendshipApi friendshipApi, ThreadApi threadApi) {
        return new SocialGatewayImpl(authApi, friendshipApi, threadApi);
    }

    @Override
    public SocialGatewayImpl get() {
        // Providers are used by position in the order auth, friendship, thread. create and the
        // constructor keep that same order.
        return newInstance((AuthApi) this.authApiProvider.get(), (FriendshipApi) this.friendshipApiProvider.get(), (ThreadApi) this.threadApiProvider.get());
    }
}
