/*
 * Dagger factory that builds an AuthRepositoryImpl. get() reads mapperProvider, sessionProvider
 * and configProvider in that order, casts their values to AuthApi, PersonApi and ProfileLiveModel,
 * and hands them to the static provide, which calls the constructor.
 */
package app.auth;

import app.mapping.AuthApi;
import app.mapping.PersonApi;
import app.profile.ProfileLiveModel;

public final class StepFactory implements dagger.internal.Factory {
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider configProvider;

    /**
     * Providers are kept by position, which must match the parameter order of provide.
     */
    public StepFactory(javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2, javax.inject.Provider dependencyProvider3) {
        this.mapperProvider = dependencyProvider;
        this.sessionProvider = dependencyProvider2;
        this.configProvider = dependencyProvider3;
    }

    public static StepFactory create(javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2, javax.inject.Provider dependencyProvider3) {
        return new StepFactory(dependencyProvider, dependencyProvider2, dependencyProvider3);
    }

    public static AuthRepositoryImpl provide(AuthApi authApi, PersonApi personApi, ProfileLiveModel profileLiveModel) {
        return new AuthRepositoryImpl(authApi, personApi, profileLiveModel);
    }

    @Override
    public AuthRepositoryImpl get() {
        // A provider that yields another type fails here with ClassCastException. Each call builds
        // a new AuthRepositoryImpl from fresh provider reads.
        return provide((AuthApi) this.mapperProvider.get(), (PersonApi) this.sessionProvider.get(), (ProfileLiveModel) this.configProvider.get());
    }
}
