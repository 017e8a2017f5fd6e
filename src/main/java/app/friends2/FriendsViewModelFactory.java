package app.friends2;

import app.friends3.ProfileRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import telvirix.hello.core.ui.navigation.AppRouter;

/** Builds the friends list's view model (FriendsViewModel) from the profile's remote source and the router; a new one on each get(). */
public final class FriendsViewModelFactory implements Factory<FriendsViewModel> {
    private final Provider remoteSourceProvider;
    private final Provider routerProvider;

    public FriendsViewModelFactory(Provider remoteSourceProvider, Provider routerProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.routerProvider = routerProvider;
    }

    public static FriendsViewModelFactory create(Provider remoteSourceProvider, Provider routerProvider) {
        return new FriendsViewModelFactory(remoteSourceProvider, routerProvider);
    }

    @Override
    public FriendsViewModel get() {
        return new FriendsViewModel((ProfileRemoteSource) remoteSourceProvider.get(), (AppRouter) routerProvider.get());
    }
}
