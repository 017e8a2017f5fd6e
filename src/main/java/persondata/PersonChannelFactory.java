/*
 * Builds a new repository on every get(), each time pulling the person API from its provider.
 */
package persondata;

import app.mapping.PersonApi;

import blockuser.BlockUserRepository;

/** Builds the blocked-users repository over the person API. */
public final class PersonChannelFactory implements dagger.internal.Factory<BlockUserRepository> {
    private final javax.inject.Provider personApiProvider;

    public PersonChannelFactory(javax.inject.Provider personApiProvider) {
        this.personApiProvider = personApiProvider;
    }

    @Override
    public BlockUserRepository get() {
        // A provider that returns anything other than a PersonApi throws ClassCastException here.
        return new BlockUserRepository((PersonApi) personApiProvider.get());
    }

    public static PersonChannelFactory create(javax.inject.Provider personApiProvider) {
        return new PersonChannelFactory(personApiProvider);
    }
}
