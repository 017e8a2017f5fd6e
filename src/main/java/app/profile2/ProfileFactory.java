package app.profile2;

/** The own-profile repository factory under the name the onboarding graph uses. */
public final class ProfileFactory {
    private ProfileFactory() {
    }

    public static ProfileRepositoryFactory create(javax.inject.Provider uploadApiProvider,
            javax.inject.Provider personApiProvider, javax.inject.Provider profileLiveModelProvider) {
        return ProfileRepositoryFactory.create(uploadApiProvider, personApiProvider, profileLiveModelProvider);
    }
}
