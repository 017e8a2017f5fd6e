/*
 * Supplies ThirdPartyInviteRepository instances to the dependency graph; each get() builds a new
 * repository around the ThreadApi the provider returns at that moment.
 */
package app.invite;

import app.mapping.ThreadApi;

import javax.inject.Provider;

/** Dagger factory of the ThirdPartyInviteRepository. */
public final class ThirdPartyInviteRepositoryFactory implements dagger.internal.Factory<ThirdPartyInviteRepository> {
    private final Provider threadApiProvider;

    public ThirdPartyInviteRepositoryFactory(Provider threadApiProvider) {
        this.threadApiProvider = threadApiProvider;
    }

    public static ThirdPartyInviteRepositoryFactory create(Provider threadApiProvider) {
        return new ThirdPartyInviteRepositoryFactory(threadApiProvider);
    }

    @Override
    public ThirdPartyInviteRepository get() {
        // The provider is raw, so its result is cast here; anything but a ThreadApi fails with
        // ClassCastException.
        return new ThirdPartyInviteRepository((ThreadApi) threadApiProvider.get());
    }
}
