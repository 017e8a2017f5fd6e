/*
 * Supplies the graph's ProfileRepository. get() takes a PersonApi and a ProfileLiveModel from its
 * providers and passes them, with the AppModule, to provideRemoteTracker, which returns whatever
 * AppModule.providePersonManager gives.
 */
package app.resources;

import app.mapping.PersonApi;
import app.profile.ProfileLiveModel;
import app.profile.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import telvirix.hello.AppModule;

final class RemoteTrackerFactory implements Factory<ProfileRepository> {
    private final AppModule module;
    private final Provider personApiProvider;
    private final Provider profileLiveModelProvider;

    /**
     * The constructor is private, so instances are made through create.
     */
    private RemoteTrackerFactory(AppModule module, Provider personApiProvider, Provider profileLiveModelProvider) {
        this.module = module;
        this.personApiProvider = personApiProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
    }

    static RemoteTrackerFactory create(AppModule module, Provider personApiProvider, Provider profileLiveModelProvider) {
        return new RemoteTrackerFactory(module, personApiProvider, profileLiveModelProvider);
    }

    @Override
    public ProfileRepository get() {
        return provideRemoteTracker(module, (PersonApi) personApiProvider.get(), (ProfileLiveModel) profileLiveModelProvider.get());
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
     * no caller receives a null ProfileRepository.
     */
    static ProfileRepository provideRemoteTracker(AppModule module, PersonApi personApi, ProfileLiveModel profileLiveModel) {
        return Preconditions.checkNotNullFromProvides(module.providePersonManager(personApi, profileLiveModel));
    }
}
