package app.sync;

import app.mapping.PersonSuggestApi;

import bm.a_2;

import ed.e_2;

/**
 * Supplies a UserListRepositoryImpl. Every get() builds a new instance from the stored provider.
 */
public final class SyncSourceFactory implements e_2 {
    private final a_2 providerProvider;

    public SyncSourceFactory(a_2 provider) {
        this.providerProvider = provider;
    }

    public static SyncSourceFactory create(a_2 provider) {
        return new SyncSourceFactory(provider);
    }

    public static UserListRepositoryImpl newInstance(PersonSuggestApi personSuggestApi) {
        return new UserListRepositoryImpl(personSuggestApi);
    }

    @Override
    public UserListRepositoryImpl get() {
        // A provider value that is not a PersonSuggestApi fails here with ClassCastException.
        return newInstance((PersonSuggestApi) this.providerProvider.get());
    }
}
