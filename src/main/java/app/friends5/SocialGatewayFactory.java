/*
 * Supplies SocialGatewayImpl instances to Dagger from three providers, which create and the
 * constructor take in the order auth API, friendship API, thread API. get() takes one value from
 * each provider and passes them to newInstance.
 */
package app.friends5;

import app.mapping.AuthApi;
import app.mapping.FriendshipApi;
import app.mapping.ThreadApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SocialGatewayFactory implements Factory {
    private final Provider authApiProvider;
    private final Provider friendshipApiProvider;
    private final Provider threadApiProvider;

    public SocialGatewayFactory(Provider authApiProvider, Provider friendshipApiProvider, Provider threadApiProvider) {
        this.authApiProvider = authApiProvider;
        this.friendshipApiProvider = friendshipApiProvider;
        this.threadApiProvider = threadApiProvider;
    }

    public static SocialGatewayFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new SocialGatewayFactory(provider, provider2, provider3);
    }

    public static SocialGatewayImpl newInstance(AuthApi authApi, FriendshipApi friendshipApi, ThreadApi threadApi) {
        return new SocialGatewayImpl(authApi, friendshipApi, threadApi);
    }

    @Override
    public SocialGatewayImpl get() {
        // Builds a new gateway on every call; the casts throw ClassCastException if a provider was
        // wired to the wrong type.
        return newInstance((AuthApi) this.authApiProvider.get(), (FriendshipApi) this.friendshipApiProvider.get(), (ThreadApi) this.threadApiProvider.get());
    }
}
