/*
 * Supplies UserListRepositoryImpl instances to Dagger from a single PersonSuggestApi provider.
 * get() takes one value from it and builds a new repository on every call, throwing
 * ClassCastException if the provider yields another type.
 */
package app.sync;

import app.mapping.PersonSuggestApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncSourceFactory implements Factory {
    private final Provider providerProvider;

    public SyncSourceFactory(Provider provider) {
        this.providerProvider = provider;
    }

    public static SyncSourceFactory create(Provider provider) {
        return new SyncSourceFactory(provider);
    }

    public static UserListRepositoryImpl newInstance(PersonSuggestApi personSuggestApi) {
        return new UserListRepositoryImpl(personSuggestApi);
    }

    @Override
    public UserListRepositoryImpl get() {
        return newInstance((PersonSuggestApi) this.providerProvider.get());
    }
}
