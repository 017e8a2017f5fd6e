package app.auth;

import app.mapping.AuthApi;
import app.mapping.PersonApi;
import app.profile.ProfileLiveModel;

/**
 * Despite its name, this factory builds an AuthRepositoryImpl from three providers.
 */
public final class StepFactory implements ed.e_2 {
    private final bm.a_2 mapperProvider;
    private final bm.a_2 sessionProvider;
    private final bm.a_2 configProvider;

    public StepFactory(bm.a_2 dependencyProvider, bm.a_2 dependencyProvider2, bm.a_2 dependencyProvider3) {
        this.mapperProvider = dependencyProvider;
        this.sessionProvider = dependencyProvider2;
        this.configProvider = dependencyProvider3;
    }

    public static StepFactory create(bm.a_2 dependencyProvider, bm.a_2 dependencyProvider2, bm.a_2 dependencyProvider3) {
        return new StepFactory(dependencyProvider, dependencyProvider2, dependencyProvider3);
    }

    public static AuthRepositoryImpl provide(AuthApi authApi, PersonApi personApi, ProfileLiveModel profileLiveModel) {
        return new AuthRepositoryImpl(authApi, personApi, profileLiveModel);
    }

    @Override
    public AuthRepositoryImpl get() {
        // Each get() builds a new AuthRepositoryImpl. The providers are read as AuthApi, PersonApi
        // and ProfileLiveModel in that order, whatever the field names say.
        return provide((AuthApi) this.mapperProvider.get(), (PersonApi) this.sessionProvider.get(), (ProfileLiveModel) this.configProvider.get());
    }
}
