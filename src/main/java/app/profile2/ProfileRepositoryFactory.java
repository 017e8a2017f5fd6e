/*
 * Gives Dagger the own-profile repository: the three providers are kept as given and resolved only
 * in get(), so each get() yields a new ProfileRepositoryImpl over what the providers return at
 * that moment. ProfileFactory.create hands its providers on to create() here.
 */
package app.profile2;

import app.mapping.PersonApi;
import app.mapping.UploadApi;
import app.profile.ProfileLiveModel;

/**
 * Builds the own-profile repository from the upload API, the person API and the live profile, by
 * position.
 */
public final class ProfileRepositoryFactory implements dagger.internal.Factory<ProfileRepository> {
    private final javax.inject.Provider uploadApiProvider;
    private final javax.inject.Provider personApiProvider;
    private final javax.inject.Provider profileLiveModelProvider;

    public ProfileRepositoryFactory(javax.inject.Provider uploadApiProvider, javax.inject.Provider personApiProvider,
            javax.inject.Provider profileLiveModelProvider) {
        this.uploadApiProvider = uploadApiProvider;
        this.personApiProvider = personApiProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
    }

    @Override
    public ProfileRepository get() {
        // The casts follow the constructor's order; providers passed in another order fail with a
        // ClassCastException on the first get(), not when the factory is built.
        return new ProfileRepositoryImpl((UploadApi) uploadApiProvider.get(), (PersonApi) personApiProvider.get(),
                (ProfileLiveModel) profileLiveModelProvider.get());
    }

    public static ProfileRepositoryFactory create(javax.inject.Provider uploadApiProvider,
            javax.inject.Provider personApiProvider, javax.inject.Provider profileLiveModelProvider) {
        return new ProfileRepositoryFactory(uploadApiProvider, personApiProvider, profileLiveModelProvider);
    }
}
